/*
 * Stores the total download size in the LongRef that DownloadProgressAction divides by.
 */
package com.dalrodor.camera.ui.dialog

import kotlin.jvm.internal.Ref

internal class TotalProgressAction(private val totalProgress: Ref.LongRef) : (Long) -> Unit {
    override fun invoke(it: Long) {
        totalProgress.element = it
    }
}
