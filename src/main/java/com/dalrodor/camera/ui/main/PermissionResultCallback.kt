/*
 * Finishes a PermissionChecker request for MainFragment by switching on requestType: 0 starts the
 * camera, 1 starts location through the view model, and any other value is treated as storage and
 * refreshes the latest media. A denied result shows the failure tip, the click_location text or a
 * toast instead. It reaches into the fragment's cameraView, so it must only fire after
 * initTitleBar has run.
 */
package com.dalrodor.camera.ui.main

import androidx.lifecycle.lifecycleScope
import callback.PermissionCallback
import com.dalrodor.camera.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class PermissionResultCallback(
    val requestType: Int,
    val fragment: MainFragment
) : PermissionCallback {
    override fun onPermissionResult(permissions: ArrayList<*>, granted: Boolean) {
        when (requestType) {
            //相机
            0 -> {
                if (granted) {
                    fragment.cameraView.setCameraTip("", false)
                    fragment.cameraView.bindCamera()
                    fragment.cameraView.showWatermark()
                    // Same start-up order as MainFragment.initData; startCamera runs on the IO
                    // dispatcher while the light sensor is registered at once on the calling
                    // thread.
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        //协程启动相机
                        fragment.cameraView.startCamera()
                    }
                    //注册光
                    fragment.cameraView.registerLightSensor()
                } else {
                    fragment.cameraView.setCameraTip(
                        fragment.getString(R.string.start_camera_fail),
                        true
                    )
                }
            }
            //定位
            1 -> {
                if (granted) {
                    // The loading text is set first, so the view shows it until the fragment's
                    // location or error observers replace it.
                    fragment.cameraView.setWeatherText(fragment.getString(R.string.loading_txt))
                    fragment.viewModel.requestLocation(fragment.requireContext())
                } else {
                    fragment.cameraView.setWeatherText(fragment.getString(R.string.click_location))
                }
            }
            //存储
            else -> {
                if (granted) {
                    fragment.lifecycleScope.launch(Dispatchers.IO) {
                        fragment.cameraView.refreshLatestMedia()
                    }
                } else {
                    com.bumptech.glide.ToastUtils.showShort(fragment, "未检测到存储权限，请前往设置打开权限")
                }
            }
        }
    }
}
