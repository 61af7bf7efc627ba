/*
 * Handles the shutter button. The camera permission is checked first and then the storage
 * permission. If either is missing, a request goes to the owning fragment and the method stops
 * there. Only with both granted does it animate the button and start a capture.
 */
package com.dalrodor.camera.weight

import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import com.dalrodor.camera.R
import com.dalrodor.camera.ui.main.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import permission.PermissionChecker

class CameraButtonClick(private val cameraView: CameraView) : (View?) -> Unit {
    override fun invoke(view: View?) {
        // A user missing both permissions is asked for the camera one first, because of this check
        // order.
        if (!PermissionChecker.hasPermissions(cameraView.mContext, cameraView.cameraPermiss)) {
            cameraView.moreClickListener?.let {
                (it as MainFragment).handleCameraAction(CameraAction.OPEN_CAMERA)
            }
            return
        }

        if (!PermissionChecker.hasPermissions(cameraView.mContext, cameraView.savePermission)) {
            cameraView.moreClickListener?.let {
                (it as MainFragment).handleCameraAction(CameraAction.OPEN_SAVE)
            }
            return
        }
        // 在按钮上执行点击动画
        val animation = AnimationUtils.loadAnimation(view?.context, R.anim.button_click)
        // With a null view only the animation is skipped; the capture below still runs.
        view?.startAnimation(animation)
        // 执行拍照
        cameraView.fragment.lifecycleScope.launch(Dispatchers.Main) {
            // The capture runs on the main dispatcher inside the fragment's lifecycleScope, so it
            // is cancelled if that lifecycle is destroyed.
            cameraView.takePhoto()
        }
    }
}
