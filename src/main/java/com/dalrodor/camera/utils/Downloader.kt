/*
 * Holds one download's settings and callbacks, and the means to deliver those callbacks on the
 * main thread. DownloadCallback reads saveDir, fileName and deleteOnError and calls back through
 * runOnMainThread and reportError. The callbacks default to no-op objects, so a caller sets only
 * the ones it needs.
 */
package com.dalrodor.camera.utils

import android.os.Handler
import android.os.Looper
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.ConnectionPool
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

class Downloader {
   companion object {
        /**
         * Shared instance, made by DownloaderFactory on first access.
         */
        val defaultDownloader :Lazy<Downloader> = lazy(DownloaderFactory)
    }
    var call: Call? = null
    var targetFile: File? = null
    var mainHandler: Handler? = null
    /**
     * Read only when okHttpClient is first built, so changing it after that has no effect.
     */
    var timeoutSeconds = 10L

    val pool: ConnectionPool = ConnectionPool()
    var saveDir = ""
    var fileName = ""
    var deleteOnError = true
    var urlBuilder: HttpUrl.Builder? = null

    var onTotalSize: (Long) -> Unit = EmptyTotalSizeConsumer
    var onProgress: (Long) -> Unit = EmptyProgressConsumer
    var onComplete: (File) -> Unit = EmptyFileConsumer
    var onError: (String) -> Unit = EmptyErrorConsumer

    /**
     * Built on first use with the fixed 10-second connect and read timeouts; the call as a whole
     * has none (0), so a long download that keeps receiving is not cut off.
     */
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .callTimeout(0, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(LoggingInterceptor())
                .build()
    }

     /**
      * On the main thread the block runs at once. From any other thread it is posted to a Handler
      * on the main looper, made on first need and kept until reportError or a finished download
      * drops it.
      */
     fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            if (mainHandler == null) {
                mainHandler = Handler(Looper.getMainLooper())
            }
            mainHandler?.post {
                block?.invoke()
            }
        } else {
            block?.invoke()
        }
    }

     /**
      * onError always runs on the main thread; because mainHandler is dropped afterwards, the next
      * off-thread call builds a new one.
      */
     fun reportError(msg: String) {
        runOnMainThread {
            onError(msg)
            mainHandler = null
        }
    }

}
