/*
 * When camera permission is granted, switches between the front and back lens, updates the
 * zoom-multiple layout and flash button for the new lens, and rebinds the camera use cases.
 * Without permission it only shows a toast and returns.
 */
package com.dalrodor.camera.weight

import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import com.dalrodor.camera.R
import ext.hide
import ext.show
import permission.PermissionChecker

class CameraMultipleToggleClick(private val cameraView: CameraView) : (View?) -> Unit {
    override fun invoke(v: View?) {
        if(PermissionChecker.hasPermissions(cameraView.mContext, cameraView.cameraPermiss)) {
            // A lensFacing value other than these two changes nothing here but still reaches
            // bindUseCases.
            when (cameraView.lensFacing) {
                CameraSelector.LENS_FACING_FRONT -> {
                    // 前置切换到后置，显示倍数布局，闪光灯按钮可点击
                    cameraView.lensFacing = CameraSelector.LENS_FACING_BACK
                    cameraView.binding.multipleLayout.show()
                    cameraView.binding.switchFlashImage.alpha = 1f
                    cameraView.binding.switchFlashImage.isEnabled = true
                }
                CameraSelector.LENS_FACING_BACK -> {
                    // 后置切换到前置，闪光灯关闭，隐藏倍数布局，闪光灯按钮不可点击
                    cameraView.flashMode = ImageCapture.FLASH_MODE_OFF
                    cameraView.updateFlashModeFlags()
                    cameraView.lensFacing = CameraSelector.LENS_FACING_FRONT
                    cameraView.binding.multipleLayout.hide()
                    cameraView.binding.switchFlashImage.alpha = 0.5f
                    cameraView.binding.switchFlashImage.isEnabled = false
                }
            }
        } else {
            com.bumptech.glide.ToastUtils.showShort(cameraView, cameraView.mContext.getString(R.string.permiss_camera_no))
            return
        }

        // 开启相机
        cameraView.bindUseCases(1)
    }
}
