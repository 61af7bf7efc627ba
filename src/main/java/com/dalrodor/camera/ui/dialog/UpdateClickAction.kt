/*
 * Handles the update button. If a finished download is waiting, the click installs it; otherwise
 * it starts downloading versionEntity.url. The shared Downloader gets callbacks that share one
 * LongRef, so TotalProgressAction can store the size that DownloadProgressAction reads. The
 * request is tagged with its target path, so a click during a running download of the same file is
 * ignored. DownloadCallback receives the start time and drives the callbacks.
 */
package com.dalrodor.camera.ui.dialog

import android.text.TextUtils
import android.view.View
import com.dalrodor.camera.entity.VersionEntity
import com.dalrodor.camera.utils.CacheDirectories
import com.dalrodor.camera.utils.DownloadCallback
import com.dalrodor.camera.utils.Downloader
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import app.util2.ViewVisibilityUtils

internal class UpdateClickAction(
    private val fragment: UpdateVersionFragment,
    private val versionEntity: VersionEntity?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Both the install label and a stored path are required, and DownloadSuccessAction sets
        // the two together.
        if (fragment.binding.updateBtn.text.toString() == "立即安装"
            && !TextUtils.isEmpty(fragment.url)
        ) {
            fragment.installApk()
        } else {
            // With no entity or no url, the click does nothing and the UI stays unchanged.
            val url = versionEntity?.url ?: return
            // 开始下载，显示下载进度
            ViewVisibilityUtils.hide(fragment.binding.ivCancel)
            ViewVisibilityUtils.hide(fragment.binding.updateBtn)
            ViewVisibilityUtils.show(fragment.binding.progressBar)
            ViewVisibilityUtils.show(fragment.binding.tvProgress)
            val totalProgress = Ref.LongRef()
            val downloader = Downloader.defaultDownloader.value
            downloader.timeoutSeconds = 10L
            downloader.deleteOnError = true
            downloader.urlBuilder = url.toHttpUrlOrNull()?.newBuilder()
            downloader.saveDir = CacheDirectories.getInstance().downloadDir.absolutePath
            // Takes the text after the last slash, so a url ending "/files/app.apk" gives
            // "app.apk". A url with no slash is used whole, since -1 + 1 is 0.
            downloader.fileName = url.substring(url.lastIndexOf('/') + 1)
            downloader.onTotalSize = TotalProgressAction(totalProgress)
            downloader.onProgress = DownloadProgressAction(totalProgress, fragment)
            downloader.onComplete = DownloadSuccessAction(fragment)
            downloader.onError = DownloadFailAction(fragment)
            // toHttpUrlOrNull returns null for a url it cannot parse, so such a click throws after
            // the progress views are already shown.
            if (downloader.urlBuilder == null) {
                throw IllegalStateException("url not init")
            }
            val startTime = System.currentTimeMillis()
            val httpUrl = downloader.urlBuilder?.build()
            if (httpUrl == null) {
                downloader.reportError("url is null")
                return
            }
            // 同一文件正在下载时不重复发起请求
            val tag = downloader.saveDir + downloader.fileName
            val isDownloading = downloader.okHttpClient.dispatcher.runningCalls()
                .any { it.request().tag() == tag }
            if (isDownloading) {
                return
            }
            val request = Request.Builder()
                .url(httpUrl)
                .tag(Any::class.java, downloader.saveDir + downloader.fileName)
                .build()
            downloader.okHttpClient.newCall(request).enqueue(DownloadCallback(downloader, startTime))
        }
    }
}
