/*
 * When a download completes, shows 100%, stores the file path, switches the button to the install
 * label and starts the install.
 */
package com.dalrodor.camera.ui.dialog

import java.io.File
import app.util2.ViewVisibilityUtils

internal class DownloadSuccessAction(private val fragment: UpdateVersionFragment) : (File) -> Unit {
    override fun invoke(file: File) {
        fragment.binding.tvProgress.text = "100%"
        // UpdateClickAction checks this path together with the install label, so a later click
        // installs again instead of downloading again.
        fragment.url = file.absolutePath
        fragment.binding.updateBtn.text = "立即安装"
        ViewVisibilityUtils.show(fragment.binding.updateBtn)
        ViewVisibilityUtils.hide(fragment.binding.progressBar)
        ViewVisibilityUtils.hide(fragment.binding.tvProgress)
        fragment.installApk()
    }
}
