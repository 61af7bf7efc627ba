package com.dalrodor.camera.utils

import java.io.File

/**
 * No-op completion callback, Downloader.onComplete's default until a caller replaces it.
 */
object EmptyFileConsumer : (File) -> Unit {
    override fun invoke(p1: File) {
        //donothing
    }
}
