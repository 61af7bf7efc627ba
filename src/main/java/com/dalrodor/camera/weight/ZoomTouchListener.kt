package com.dalrodor.camera.weight

import android.content.Context
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

/** Pinch zoom: hands each step's scale factor to [onZoom]. */
class ZoomTouchListener(context: Context) : View.OnTouchListener {
    var onZoom: (Float) -> Unit = {}
    private val detector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector) = true.also { onZoom(detector.scaleFactor) }
    })

    override fun onTouch(v: View, event: MotionEvent) = detector.onTouchEvent(event)
}
