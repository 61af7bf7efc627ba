/*
 * Dismisses the watermark dialog and leaves the selections and the listener unchanged.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View

internal class WaterMarkDismissAction(private val fragment: WaterMarkDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.dismiss()
    }
}
