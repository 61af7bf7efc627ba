package com.dalrodor.camera.ui.dialog

import android.text.TextUtils
import android.view.View
import com.dalrodor.camera.entity.VersionEntity
import com.dalrodor.camera.utils.CacheDirectories
import com.dalrodor.camera.utils.DownloadCallback
import com.dalrodor.camera.utils.Downloader
import kotlin.jvm.internal.Ref
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.util2.ViewVisibilityUtils

internal class UpdateClickAction(
    private val fragment: UpdateVersionFragment,
    private val versionEntity: VersionEntity?,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (fragment.binding.updateBtn.text.toString() == "立即安装"
            && !TextUtils.isEmpty(fragment.url)
        ) {
            fragment.installApk()
        } else {
            val url = versionEntity?.url ?: return
            // 开始下载，显示下载进度
            ViewVisibilityUtils.hide(fragment.binding.ivCancel)
            ViewVisibilityUtils.hide(fragment.binding.updateBtn)
            ViewVisibilityUtils.show(fragment.binding.progressbar)
            ViewVisibilityUtils.show(fragment.binding.tvProgress)
            val totalProgress = Ref.LongRef()
            val downloader = synchronized(Downloader.lock) { Downloader.instance.value }
            downloader.timeoutSeconds = 10L
            downloader.deleteOnError = true
            downloader.urlBuilder = url.toHttpUrlOrNull()?.newBuilder()
            downloader.saveDir = CacheDirectories.getInstance().cacheDownLoderDir.absolutePath
            downloader.fileName = url.substring(url.lastIndexOf('/') + 1)
            downloader.actionGetTotal = TotalProgressAction(totalProgress)
            downloader.actionProgress = DownloadProgressAction(totalProgress, fragment)
            downloader.actionSuccess = DownloadSuccessAction(fragment)
            downloader.actionFail = DownloadFailAction(fragment)
            if (downloader.urlBuilder == null) {
                throw IllegalStateException("url not init")
            }
            val startTime = System.currentTimeMillis()
            val httpUrl = downloader.urlBuilder?.build()
            if (httpUrl == null) {
                downloader.onFail("url is null")
                return
            }
            // 同一文件正在下载时不重复发起请求
            val tag = downloader.saveDir + downloader.fileName
            val isDownloading = downloader.client.value.dispatcher.runningCalls()
                .any { it.request().tag() == tag }
            if (isDownloading) {
                return
            }
            val request = downloader.requestBuilder
                .url(httpUrl)
                .tag(Any::class.java, downloader.saveDir + downloader.fileName)
                .build()
            downloader.client.value.newCall(request).enqueue(DownloadCallback(downloader, startTime))
        }
    }
}
