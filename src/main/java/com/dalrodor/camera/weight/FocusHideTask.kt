/*
 * A Runnable that, when run, sets the given FocusImageView to GONE for every mode value.
 */
package com.dalrodor.camera.weight

import android.view.View

class FocusHideTask(private val view: FocusImageView,private val mode:Int):Runnable {
    override fun run() {
        when(mode){
            0 -> view.visibility = View.GONE
            else -> view.visibility = View.GONE
        }
    }

}
