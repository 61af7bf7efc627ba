/*
 * Forwards a click to the owning fragment as an OPEN_CAMERA request; it does nothing while
 * moreClickListener is null.
 */
package com.dalrodor.camera.weight

import android.view.View
import com.dalrodor.camera.ui.main.MainFragment

class CameraOpenCameraClick(private val cameraView: CameraView): (View) -> Unit {
    override fun invoke(v: View) {
        cameraView.moreClickListener?.let {
            (it as MainFragment).handleCameraAction(CameraAction.OPEN_CAMERA)
        }
    }
}
