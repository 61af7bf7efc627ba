/*
 * Each call returns a new WRAP_CONTENT by WRAP_CONTENT ViewGroup.LayoutParams, so callers can
 * change it without sharing state.
 */
package com.dalrodor.camera.weight

import android.view.ViewGroup

object LayoutParamsFactory : () -> ViewGroup.LayoutParams {
    override fun invoke(): ViewGroup.LayoutParams {
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

}
