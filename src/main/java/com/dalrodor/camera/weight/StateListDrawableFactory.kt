/*
 * Each call returns a new, empty StateListDrawable with no states added.
 */
package com.dalrodor.camera.weight

import android.graphics.drawable.StateListDrawable

object StateListDrawableFactory : () -> StateListDrawable {
    override fun invoke(): StateListDrawable {
        return StateListDrawable()
    }
}
