/*
 * Unchecks every watermark, refreshes the list, passes null to the listener and then dismisses the
 * dialog.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View

internal class WaterMarkConfirmAction(private val fragment: WaterMarkDialogFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.adapter.items.forEach { it.check = false }
        fragment.adapter.notifyDataSetChanged()
        fragment.listener?.invoke(null)
        fragment.dismiss()
    }
}
