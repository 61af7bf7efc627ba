/*
 * Shows download progress as a whole-number percentage of the total size held in the LongRef.
 */
package com.dalrodor.camera.ui.dialog

import kotlin.jvm.internal.Ref

internal class DownloadProgressAction(
    private val totalProgress: Ref.LongRef,
    private val fragment: UpdateVersionFragment,
) : (Long) -> Unit {
    override fun invoke(progress: Long) {
        // The result is truncated, so 512 bytes of 2048 gives 25.
        val it = ((progress.toDouble() / totalProgress.element) * 100).toInt()
        fragment.binding.tvProgress.text = "$it%"
        fragment.binding.progressBar.progress = it
    }
}
