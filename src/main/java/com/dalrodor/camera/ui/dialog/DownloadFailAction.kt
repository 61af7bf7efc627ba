/*
 * Relabels the update button as a retry prompt when a download fails, and shows it in place of the
 * progress bar and percentage text.
 */
package com.dalrodor.camera.ui.dialog

import app.util2.ViewVisibilityUtils

internal class DownloadFailAction(private val fragment: UpdateVersionFragment) : (String) -> Unit {
    override fun invoke(message: String) {
        fragment.binding.updateBtn.text = "下载失败,点击重试"
        ViewVisibilityUtils.show(fragment.binding.updateBtn)
        ViewVisibilityUtils.hide(fragment.binding.progressBar)
        ViewVisibilityUtils.hide(fragment.binding.tvProgress)
    }
}
