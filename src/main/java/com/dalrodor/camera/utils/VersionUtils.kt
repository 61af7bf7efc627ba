/*
 * Decides whether a three-part version name is newer than the installed app's versionName by
 * comparing the parts as numbers from left to right.
 */
package com.dalrodor.camera.utils

import android.text.TextUtils

import app.storage.LogUtil
import utils.AppContextHolder

object VersionUtils {
    fun isVersionNewer(version: String): Boolean {
        val current = AppContextHolder.application.run { packageManager.getPackageInfo(packageName, 0).versionName }
        // Only a non-empty version with exactly three dot-separated parts is compared against the
        // app's own version name.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(current)) {
            return false
        }
        val newParts = version.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        // dropLastWhile removes trailing empty pieces, so "1.2.3." still splits into three parts.
        val currentParts = current!!.split("\\.".toRegex())
            .dropLastWhile { it.isEmpty() }.toTypedArray()
        if (newParts.size != 3) {
            return false
        }
        if (currentParts.size != 3) {
            return false
        }
        for (i in 0..2) {
            LogUtil.logFormatted(newParts[i])
            LogUtil.logFormatted(currentParts[i])
            // The first part that differs decides the result: "1.10.0" against "1.9.3" counts as
            // newer because 10 > 9, and equal versions fall through to false. A non-numeric part
            // makes toInt throw NumberFormatException.
            if (newParts[i].toInt() > currentParts[i].toInt()) {
                return true
            } else if (newParts[i].toInt() < currentParts[i].toInt()) {
                return false
            }
        }
        return false

    }
}
