package com.dalrodor.camera.utils

/**
 * Builds a fresh Downloader on each call; serves as the lazy initializer.
 */
object DownloaderFactory : () -> Downloader {
    override fun invoke(): Downloader {
        return Downloader()
    }
}
