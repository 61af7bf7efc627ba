/*
 * When invoked, finds the tv_location TextView inside the watermark's waterMarkLvyou view and
 * replaces its text with a fixed message.
 */
package com.dalrodor.camera.weight

import android.view.View
import android.widget.TextView
import com.dalrodor.camera.R

class LocationFailedCallback(private val waterMarkView: WaterMarkView):() -> Unit {
    override fun invoke() {
        val lvyouMarkView: View = waterMarkView.waterMarkLvyou
        val locationText = lvyouMarkView.findViewById<TextView>(R.id.tv_location)
        locationText.text = "定位失败"
    }
}
