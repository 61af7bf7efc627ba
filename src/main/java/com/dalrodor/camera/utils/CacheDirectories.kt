/*
 * Resolves and creates, once per process, the app's cache folder and its image and download
 * subfolders. The first read of instance builds the object from AppContextHolder's application, so
 * that holder must be set before then; from then on every caller shares the same File values.
 */
package com.dalrodor.camera.utils

import android.os.Environment
import com.example.base.MvvmApplication
import java.io.File
import utils.AppContextHolder

class CacheDirectories private constructor(application: MvvmApplication) {
    val cacheDir: File

    val imageDir: File

    val downloadDir: File

    companion object {
        @get:JvmName("instanceOrNull")
        var instance: CacheDirectories? = null
            get() {
                // Checked twice: the outer check skips the lock once the object exists, and the
                // inner one stops a thread that waited on the lock from building a second
                // instance.
                if (field == null) {
                    synchronized(CacheDirectories::class.java) {
                        if (field == null) {
                            // Throws instead of returning null, so getInstance's non-null
                            // assertion never fails once this getter returns.
                            val context = AppContextHolder.application ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
                            field = CacheDirectories(context)
                        }
                    }
                }
                return field
            }
            private set

        /** The one instance, as its callers ask for it. */
        fun getInstance() = instance!!
    }

    init {
        val appRootFileDir = application.getExternalFilesDir(null)?.let { (it.absolutePath
                + File.separator + "devcon" + File.separator) }
        // getExternalFilesDir is null when external storage is unavailable; then, as when it is not
        // mounted, the internal cache is used.
        cacheDir = if (appRootFileDir != null && Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(appRootFileDir, "/cache")
        } else {
            application.cacheDir
        }
        if (!cacheDir.exists()) cacheDir.mkdirs()
        // The subfolders sit under whichever root was chosen above, e.g. <external
        // files>/devcon/cache/image when storage is mounted, or <internal cache>/image otherwise.
        imageDir = File(cacheDir, "/image/")
        if (!imageDir.exists()) imageDir.mkdirs()
        downloadDir = File(cacheDir, "/download/")
        if (!downloadDir.exists()) downloadDir.mkdirs()
    }
}
