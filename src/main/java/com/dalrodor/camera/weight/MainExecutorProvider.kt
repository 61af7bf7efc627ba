/*
 * Supplies the main-thread executor for the camera view's context, fetched anew on each call.
 */
package com.dalrodor.camera.weight

import androidx.core.content.ContextCompat

import java.util.concurrent.Executor

class MainExecutorProvider(private val cameraView: CameraView) : () -> Executor {
    override fun invoke() = ContextCompat.getMainExecutor(this.cameraView.context)
}
