/*
 * Binds the camera use cases to the fragment's lifecycle and stores the resulting camera handles
 * back on the view, then sets exposure and zoom gestures.
 */
package com.dalrodor.camera.weight

import androidx.camera.lifecycle.ProcessCameraProvider

import app.storage.LogUtil

import java.util.concurrent.ExecutionException

class BindCameraCoroutine(private val view: CameraView) {

    suspend fun bind() {
        // get() blocks until the provider future completes, and it sits outside the try, so its
        // ExecutionException or InterruptedException is not caught here.
        view.mCameraProvider = ProcessCameraProvider.getInstance(view.mContext).get()
        view.setupPreviewAndAnalysis()
        try {
            // Clears any earlier binding so that repeated binds start from an empty provider.
            view.mCameraProvider.unbindAll()
            val camera = view.mCameraProvider.bindToLifecycle(
                view.fragment,
                view.mCameraSelector,
                view.mPreview,
                view.mImageCapture,
                view.mImageAnalysis
            )
            view.mCameraInfo = camera.cameraInfo
            view.mCameraControl = camera.cameraControl
            // Resets exposure compensation to index 0 on every bind.
            view.mCameraControl.setExposureCompensationIndex(0)
            // Runs last, after camera info and control are stored on the view.
            view.initZoomGesture()
        } catch (e: ExecutionException) {
            LogUtil.log(e.message)
        } catch (e: InterruptedException) {
            LogUtil.log(e.message)
        }
    }
}
