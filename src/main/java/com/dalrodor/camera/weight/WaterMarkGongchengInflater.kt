/*
 * Each call inflates a new layout_water_mark_4 view. Only the WaterMarkView's context is used.
 */
package com.dalrodor.camera.weight

import android.view.View
import com.dalrodor.camera.R

class WaterMarkGongchengInflater(private val waterMarkView: WaterMarkView) : () -> View {
    override fun invoke(): View {
        // Inflated with a null root, so the view is unattached and the caller has to add it to a
        // parent.
        return View.inflate(waterMarkView.context, R.layout.layout_water_mark_4, null)
    }
}
