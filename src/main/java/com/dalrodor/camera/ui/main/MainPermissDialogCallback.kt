/*
 * Reacts to a permission dialog's OK or cancel button for the permission type fixed at
 * construction. Each handled button first writes a refusal flag under a type-specific key; OK then
 * asks the fragment to request that permission again, while cancel changes text on the camera
 * view.
 */
package com.dalrodor.camera.ui.main

import com.dalrodor.camera.R
import com.dalrodor.camera.common.ClickAction
import app.storage.MmkvStore

/**
 * 主页权限请求结果回调
 */
class MainPermissDialogCallback (private val permissType: Int, private val fragment: MainFragment) : (ClickAction) -> Unit {
    /**
     * Both OK and cancel store the same refuse flag for the type, and any type other than 1 or 2
     * is treated as storage.
     */
    override fun invoke(it: ClickAction) {
        when {
            // On OK the permission is requested again after the flag is stored.
            it == ClickAction.CLICK_OK -> when (permissType) {
                1 -> {
                    // MmkvStore.put takes the value first and the key second, so this stores true
                    // under refuse_camera before the camera request runs.
                    MmkvStore.put(true, "refuse_camera")
                    fragment.requestCameraPermission()
                }
                2 -> {
                    MmkvStore.put(true, "refuse_location")
                    fragment.requestLocationPermission()
                }
                else -> {
                    MmkvStore.put(true, "refuse_save")
                    fragment.requestStoragePermission()
                }
            }
            // On cancel only a hint is shown, and storage shows none. Any other action stores
            // nothing.
            it == ClickAction.CLICK_CANCEL -> /**提示还没有打开**/
                when (permissType) {
                    1 -> {
                        MmkvStore.put(true, "refuse_camera")
                        // A cancelled camera request leaves a tip on the camera view, with true
                        // passed as the second argument.
                        fragment.cameraView.setCameraTip(fragment.getString(R.string.start_camera_fail), true)
                    }
                    2 -> {
                        MmkvStore.put(true, "refuse_location")
                        // For location, the weather text shows the R.string.click_location text
                        // instead.
                        fragment.cameraView.setWeatherText(fragment.getString(R.string.click_location))
                    }
                    else -> {
                        MmkvStore.put(true, "refuse_save")
                    }
                }
        }
    }
}
