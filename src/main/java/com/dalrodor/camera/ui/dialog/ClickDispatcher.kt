/*
 * Wraps a click callback as a View.OnClickListener, casting the clicked view to T without a
 * runtime type check. Every selector value, including any outside 0 to 14, ends in the same
 * callback call, so selector does not change the result.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View

class ClickDispatcher<in T: View>(
    private val selector: Int, private val callback:(T)->Unit): View.OnClickListener{


    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View?) {
        val view = v as T
        when (selector) {
            0 -> callback(view)
            1 -> callback(view)
            2 -> callback(view)
            3 -> callback(view)
            4 -> callback(view)
            5 -> callback(view)
            6 -> callback(view)
            7 -> callback(view)
            8 -> callback(view)
            9 -> callback(view)
            10 -> callback(view)
            11 -> callback(view)
            12 -> callback(view)
            13 -> callback(view)
            14 -> callback(view)
            else -> callback(view)
        }
    }
}
