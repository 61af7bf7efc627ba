/*
 * Returns a new, unconfigured GradientDrawable on every call.
 */
package com.dalrodor.camera.weight

import android.graphics.drawable.GradientDrawable

object GradientDrawableFactory: () -> GradientDrawable {
    override fun invoke() = GradientDrawable()
}
