package com.dalrodor.camera.utils

/**
 * No-op size callback, Downloader.onTotalSize's default until a caller replaces it.
 */
object EmptyTotalSizeConsumer : (Long) -> Unit {
    override fun invoke(p1: Long) {
        //donothing
    }
}
