/*
 * Handles a tap on the 2x zoom button. Without camera permission it shows a short toast. Otherwise
 * it asks for 2x zoom and highlights the button that matches the camera's current zoom ratio.
 */
package com.dalrodor.camera.weight

import android.view.View

import com.dalrodor.camera.R
import com.bumptech.glide.ToastUtils
import permission.PermissionChecker

class ZoomTwoXClickListener(private val cameraView: CameraView) : (View) -> Unit {
    override fun invoke(view: View) {
        // Permission is checked on every tap, so a later grant takes effect without rebuilding the
        // listener.
        if (!PermissionChecker.isGranted(
                this.cameraView.mContext,
                this.cameraView.cameraPermiss
            )
        ) {
            ToastUtils.showShort(
                this.cameraView,
                this.cameraView.mContext.getString(R.string.permiss_camera_no)
            )
        } else {
            this.cameraView.mCameraControl.setZoomRatio(2.0f)
            // The highlight follows the ratio the camera has, which stays unchanged when the
            // camera rejects 2x.
            this.cameraView.mCameraInfo.zoomState.value?.let {
                this.cameraView.highlightZoomButton(it.zoomRatio)
            }
        }
    }
}
