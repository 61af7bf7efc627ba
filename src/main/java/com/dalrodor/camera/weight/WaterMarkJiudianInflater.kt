/*
 * Each call inflates a new layout_water_mark_6 view. Nothing of the WaterMarkView is used except
 * its context.
 */
package com.dalrodor.camera.weight

import android.view.View
import com.dalrodor.camera.R

class WaterMarkJiudianInflater(private val waterMarkView: WaterMarkView) : () -> View {
    override fun invoke(): View {
        // Inflated with a null root, so the caller has to attach the returned view.
        return View.inflate(waterMarkView.context, R.layout.layout_water_mark_6, null)
    }
}
