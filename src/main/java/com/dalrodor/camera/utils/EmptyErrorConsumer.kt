package com.dalrodor.camera.utils

/**
 * No-op error callback, the default for Downloader.onError until replaced.
 */
object EmptyErrorConsumer: (String) -> Unit {
    override fun invoke(error: String) {
        // do nothing
    }
}
