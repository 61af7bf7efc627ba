/*
 * Gives the folder for watermark photos: from Android 10 a path relative to DCIM, and before that
 * an absolute path under the app's external DCIM folder, which needs AppContextHolder set first.
 */
package com.dalrodor.camera.utils

import android.os.Build
import android.os.Environment
import utils.AppContextHolder

object WatermarkDirProvider : () -> String {
    override fun invoke(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return Environment.DIRECTORY_DCIM + "/todayWaterMarkCamera/"
        } else {
            val context = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            return "${context.getExternalFilesDir(Environment.DIRECTORY_DCIM)}/todayWaterMarkCamera/"
        }
    }
}
