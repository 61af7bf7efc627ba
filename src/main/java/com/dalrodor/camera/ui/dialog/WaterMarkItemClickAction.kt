/*
 * Makes the clicked item the only checked watermark, refreshes the list and forwards the item to
 * the dialog's listener.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View
import com.dalrodor.camera.entity.WaterMarkEntity

internal class WaterMarkItemClickAction(
    private val adapter: WaterMarkAdapter,
    private val item: WaterMarkEntity,
) : (View) -> Unit {

    override fun invoke(view: View) {
        adapter.items.forEach { it.check = false }
        item.check = true
        adapter.notifyDataSetChanged()
        val backListener = adapter.backListener
        if (backListener != null) {
            (backListener as WaterMarkDialogFragment).listener?.invoke(item)
        }
    }
}
