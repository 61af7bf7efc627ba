/*
 * Receives an OkHttp response and streams its body into a file chosen from the Downloader's
 * saveDir and fileName. Size, progress, completion and errors go through the Downloader's
 * callbacks on the main thread. The Downloader holds the shared state: targetFile is set while
 * writing and cleared in finally, and mainHandler is dropped after the final completion or error
 * callback. onFailure handles transport errors, and onResponse handles HTTP status, file and
 * stream errors.
 */
package com.dalrodor.camera.utils

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class DownloadCallback(val downloader:Downloader,length:Long) : Callback {
    /**
     * Queues onComplete, or an error when there is no file, on the main thread, then drops
     * mainHandler there so a later call makes a fresh one. targetFile is cleared at once, before
     * the queued block runs.
     */
    private fun downloadFinished(targetFile: File?) {
        downloader.runOnMainThread {
            if (targetFile == null) {
                downloader.reportError("file not exit")
            } else {
                downloader.onComplete(targetFile)
            }
            downloader.mainHandler = null
        }
        downloader.targetFile = null
        return
    }

    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        downloader.reportError(e.toString())
    }


    override fun onResponse(call: Call, response: Response) {
        val bufferSize = 2048

        var inputStream: InputStream? = null
        val buf = ByteArray(bufferSize)
        var len = 0
        var fos: FileOutputStream? = null
        // An error status's page is no download: nothing is written and the error is reported.
        if (!response.isSuccessful) {
            response.close()
            downloader.reportError("HTTP ${response.code}")
            return
        }
        try {
            // With an empty fileName, saveDir is itself the output file path and no folder is
            // created; otherwise saveDir is made if missing and the file goes inside it.
            val outFile = if (downloader.fileName.isEmpty()) {
                File(downloader.saveDir)
            } else {
                val saveDir = File(downloader.saveDir)
                //如果父文件夹不存在,
                if (!saveDir.exists() || !saveDir.isDirectory) {
                    saveDir.mkdirs()
                }
                File(downloader.saveDir, downloader.fileName)
            }
            downloader.targetFile = outFile
            inputStream = response.body?.byteStream() ?: FileInputStream("")
            // contentLength is -1 when the server sends no length, and 0 is used when there is no
            // body, so onTotalSize can receive either value.
            val totalSize = response.body?.contentLength() ?: 0L
            downloader.runOnMainThread { downloader.onTotalSize(totalSize) }
            var downloadSize: Long = 0
            fos = FileOutputStream(downloader.targetFile!!)
            while (inputStream.read(buf).also { len = it } != -1) {
                fos.write(buf, 0, len)
                downloadSize += len.toLong()
                // Copied to a val so each posted block reports the count at posting time; a
                // captured var would show whatever the running total is when the main thread gets
                // to it.
                val cur = downloadSize
                downloader.runOnMainThread {  downloader.onProgress(cur) }
            }
            fos.flush()
            if (downloader.targetFile != null && downloader.targetFile!!.exists()) {
                downloadFinished( downloader.targetFile)
                return
            }
            downloader.reportError("file create err,not exists")
            return
        } catch (e: Exception) {
            e.printStackTrace()
            // A partly written file is removed only when deleteOnError is set; otherwise it stays
            // on disk.
            if (downloader.deleteOnError && downloader.targetFile != null && downloader.targetFile!!.exists()) {
                downloader.targetFile?.delete()
            }
            downloader.reportError(e.message.toString())
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close()
                }
            } catch (e: IOException) {
                // do nothing.
            }
            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (e: IOException) {
                // do nothing.
            }
            // Cleared on every path, so targetFile is non-null only while a response is being
            // written.
            downloader.targetFile = null
        }
    }
}
