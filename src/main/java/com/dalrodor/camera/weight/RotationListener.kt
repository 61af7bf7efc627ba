package com.dalrodor.camera.weight

import android.content.Context
import android.view.OrientationEventListener

class RotationListener : OrientationEventListener {
    private val cameraView: CameraView

    constructor(cameraView: CameraView, context: Context?) : super(context) {
        this.cameraView = cameraView
    }

    // Maps the device orientation in degrees to a Surface rotation value for captured images
    override fun onOrientationChanged(orientation: Int) {
        // Values are Surface rotations. Tilting the device clockwise reverses the rotation, so 90°
        // maps to 3.
        this.cameraView.mImageCapture.targetRotation = when (orientation) {
            in 45..134 -> {
                3
            }
            in 135..224 -> {
                2
            }
            in 225..314 -> {
                1
            }
            else -> {
                // Covers 315..359, 0..44 and ORIENTATION_UNKNOWN (-1).
                0
            }
        }
    }
}
