package com.dalrodor.camera.weight

import android.view.View

import com.dalrodor.camera.R
import com.bumptech.glide.ToastUtils
import permission.PermissionChecker

class ZoomTenXClickListener(private val cameraView: CameraView) : (View) -> Unit {
    override fun invoke(view: View) {
        // Without camera permission, the click only shows a message and leaves the zoom unchanged.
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
            // CameraX rejects a ratio above the device maximum, and the zoom then stays unchanged:
            // the highlight follows the ratio the camera has.
            this.cameraView.mCameraControl.setZoomRatio(10.0f)
            this.cameraView.mCameraInfo.zoomState.value?.let {
                this.cameraView.highlightZoomButton(it.zoomRatio)
            }
        }
    }
}
