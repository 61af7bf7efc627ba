/*
 * Keeps captured images upright by updating the image capture's target rotation as the device
 * turns, from orientation degrees reported by OrientationEventListener.
 */
package com.dalrodor.camera.weight

import android.content.Context
import android.view.OrientationEventListener
import android.view.Surface

class RotationListener : OrientationEventListener {
    private val cameraView: CameraView

    constructor(cameraView: CameraView, context: Context?) : super(context) {
        this.cameraView = cameraView
    }

    // Maps the device orientation in degrees to a Surface rotation value for captured images
    override fun onOrientationChanged(orientation: Int) {
        // Each band is centred on a right angle, so 100 falls in 45..134 and gives ROTATION_270.
        // Values below 45, above 314, and ORIENTATION_UNKNOWN (-1) give ROTATION_0.
        this.cameraView.mImageCapture.targetRotation = when (orientation) {
            in 45..134 -> {
                Surface.ROTATION_270
            }
            in 135..224 -> {
                Surface.ROTATION_180
            }
            in 225..314 -> {
                Surface.ROTATION_90
            }
            else -> {
                Surface.ROTATION_0
            }
        }
    }
}
