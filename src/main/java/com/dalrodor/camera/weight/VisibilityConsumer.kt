/*
 * Rx consumer that hides overlays once a countdown value reaches zero. Mode 0 hides only the
 * brightness layout, and any other mode also hides the focus view.
 */
package com.dalrodor.camera.weight

import io.reactivex.rxjava3.functions.Consumer
import ext.hide

class VisibilityConsumer(private val view: CameraView, private val mode: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (this.mode) {
            0 -> {
                // Both branches convert the value the same way, and a non-Number value throws
                // ClassCastException.
                applyVisibility((value as Number).toLong())
            }
            else -> {
                applyVisibility((value as Number).toLong())
            }
        }
    }

    // Once the countdown reaches zero, hides the brightness layout (and the focus view for other modes)
    fun applyVisibility(value: Long) {
        when (this.mode) {
            0 -> {
                // Any non-zero value leaves the views as they are.
                if (value.toInt() == 0) {
                    view.binding.brightnessLayout.hide()
                }
            }
            else -> {
                if (value.toInt() == 0) {
                    view.binding.brightnessLayout.hide()
                    view.binding.focusView.hide()
                }
            }
        }
    }

}
