/*
 * Serves as the lazy initializer of CommonShapeButton's pressed drawable, so each button gets its
 * own.
 */
package com.dalrodor.camera.weight

import android.graphics.drawable.GradientDrawable

/**
 * Each call builds a new GradientDrawable instance.
 */
object PressedGradientDrawableFactory: () -> GradientDrawable {
    override fun invoke() = GradientDrawable()
}
