/*
 * Sends every touch first to the pinch detector and, while no pinch is in progress, to the tap and
 * scroll detector, consuming all events. Both detectors are built from the listener properties'
 * initial values at construction, so reassigning those properties later does not reach them.
 * Gestures have no effect until target is set.
 */
package com.dalrodor.camera.weight

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

class CameraTouchListener(context: Context?): View.OnTouchListener {
    var target: LiveDataObserver? = null
    var onScaleGestureListener: ScaleGestureDetector.OnScaleGestureListener = CameraScaleListener(this)
    var onGestureListener: GestureDetector.SimpleOnGestureListener = CameraGestureListener(0, this)
    val gestureDetector = GestureDetector(context, onGestureListener)
    val scaleDetector = ScaleGestureDetector(context!!, onScaleGestureListener)
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // 将触摸事件传递给多指缩放手势检测器
        scaleDetector.onTouchEvent(event)

        // 缩放手势未进行时，将事件交给普通手势检测器
        if (!scaleDetector.isInProgress) {
            gestureDetector.onTouchEvent(event)
        }
        return true
    }
}
