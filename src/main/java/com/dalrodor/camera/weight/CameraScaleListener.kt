/*
 * Applies pinch zoom on the back lens only. Each scale step multiplies the current LiveData zoom
 * ratio by the detector's scale factor, so 2.0 × 1.1 requests 2.2, and then highlights the zoom
 * button for the ratio in the LiveData. The event is always reported as handled.
 */
package com.dalrodor.camera.weight

import android.view.ScaleGestureDetector
import androidx.camera.core.CameraSelector

class CameraScaleListener(val owner: CameraTouchListener) : ScaleGestureDetector.SimpleOnScaleGestureListener() {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val factor = detector.scaleFactor
        owner.target?.let {
            val callback = it as CameraLiveDataBinding
            val cameraView = callback.cameraView
            if (cameraView.lensFacing == CameraSelector.LENS_FACING_BACK) {
                val info = callback.liveData
                info.value?.let { s -> cameraView.mCameraControl.setZoomRatio(s.zoomRatio * factor) }
                info.value?.let { s -> cameraView.highlightZoomButton(s.zoomRatio) }
            }
        }
        return true
    }
}
