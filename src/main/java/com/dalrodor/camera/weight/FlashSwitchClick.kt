package com.dalrodor.camera.weight

import android.view.View
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.R
import permission.PermissionChecker

/**
 * Tap handler that flips between flash modes 4 and 2, and any mode other than 4 becomes 4.
 */
class FlashSwitchClick(private val cameraView: CameraView):(View)->Unit {
    override fun invoke(v: View) {
        // Without camera permission the flash mode is left as it was and only the no-permission
        // message is passed to ToastUtils.showShort.
        if (!PermissionChecker.checkPermissions(cameraView.mContext, cameraView.cameraPermiss)) {
            ToastUtils.showShort(
                cameraView,
                cameraView.mContext.getString(R.string.permiss_camera_no)
            )
            return
        }
        // Toggle between flash modes 4 and 2
        cameraView.flashMode = if (cameraView.flashMode == 4) 2 else 4
        cameraView.updateFlashModeFlags()
    }
}
