/*
 * Reads the three focus image resource ids from the view's attributes, keeping -1 for any that is
 * unset. It also loads the show animation once, when the view is built.
 */
package com.dalrodor.camera.weight

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.widget.AppCompatImageView
import com.dalrodor.camera.R

/**
 * The focus box on the preview: the focusing, success and fail images from its focus_ attributes
 * (-1 when unset), and the animation it plays when shown.
 */
class FocusImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {
    val focusImageRes: Int
    val successImageRes: Int
    val failImageRes: Int
    /**
     * The property initializer runs before init, and loadAnimation returns a new Animation, so
     * each view has its own.
     */
    val focusAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.focusview_show)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.FocusImageView)
        // -1 marks an unset id and must be checked before it is used as a resource.
        focusImageRes = a.getResourceId(R.styleable.FocusImageView_focus_focusing_id, -1)
        successImageRes = a.getResourceId(R.styleable.FocusImageView_focus_success_id, -1)
        failImageRes = a.getResourceId(R.styleable.FocusImageView_focus_fail_id, -1)
        a.recycle()
    }
}
