package com.dalrodor.camera.utils

/**
 * No-op progress callback, Downloader.onProgress's default until a caller replaces it.
 */
object EmptyProgressConsumer : (Long) -> Unit {
    override fun invoke(p1: Long) {
        //donothing
    }
}
