/*
 * A click handler that shows WaterMarkDialogFragment in the camera fragment's child fragment
 * manager. It passes the current mark status as its enum name under the key markStatus.
 */
package com.dalrodor.camera.weight

import android.view.View
import androidx.core.os.bundleOf
import com.dalrodor.camera.ui.dialog.WaterMarkDialogFragment

/** Opens the watermark picker with the kind shown checked; its choice goes to WaterMarkChangeHandler. */
class WaterMarkPickClick(private val cameraView: CameraView) : (View) -> Unit {
    override fun invoke(v: View) {
        val dialog = WaterMarkDialogFragment()
        dialog.arguments = bundleOf("markStatus" to cameraView.markStatus.name)
        dialog.listener = WaterMarkChangeHandler(cameraView)
        dialog.show(cameraView.fragment.childFragmentManager, "")
    }
}
