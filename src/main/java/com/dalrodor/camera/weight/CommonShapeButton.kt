/*
 * Builds a button's background from its csb_ attributes. The init block reads every attribute and
 * recycles the TypedArray before touching any drawable. It then gives the normal and pressed
 * drawables the same shape, stroke and corners. Only the normal drawable can take the two-colour
 * gradient.
 */
package com.dalrodor.camera.weight

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dalrodor.camera.R

/**
 * A button drawn as a shape from its csb_ attributes: fill or gradient, stroke, corner radius on
 * the chosen corners, and a pressed colour when csb_activeEnable is set.
 */
class CommonShapeButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Each drawable is built once, on first access, by its factory, and kept for the button's
     * lifetime.
     */
    private val normalDrawable by lazy(GradientDrawableFactory)
    private val pressedDrawable by lazy(PressedGradientDrawableFactory)
    private val stateDrawable by lazy(StateListDrawableFactory)

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.CommonShapeButton)
        val shape = a.getInt(R.styleable.CommonShapeButton_csb_shapeMode, GradientDrawable.RECTANGLE)
        val fill = a.getColor(R.styleable.CommonShapeButton_csb_fillColor, Color.WHITE)
        val pressed = a.getColor(R.styleable.CommonShapeButton_csb_pressedColor, 0x66666666)
        val strokeColor = a.getColor(R.styleable.CommonShapeButton_csb_strokeColor, 0)
        val strokeWidth = a.getDimensionPixelSize(R.styleable.CommonShapeButton_csb_strokeWidth, 0)
        val radius = a.getDimension(R.styleable.CommonShapeButton_csb_cornerRadius, 0f)
        val corners = a.getInt(R.styleable.CommonShapeButton_csb_cornerPosition, 0)
        val active = a.getBoolean(R.styleable.CommonShapeButton_csb_activeEnable, false)
        val start = a.getColor(R.styleable.CommonShapeButton_csb_startColor, 0)
        val end = a.getColor(R.styleable.CommonShapeButton_csb_endColor, 0)
        val orientation = a.getInt(R.styleable.CommonShapeButton_csb_orientation, 0)
        a.recycle()

        listOf(normalDrawable, pressedDrawable).forEach {
            it.shape = shape
            it.setStroke(strokeWidth, strokeColor)
            // Zero means no corner flag, so one radius rounds all four corners. Otherwise each
            // flag fills an x,y pair of cornerRadii: corners = 5 (1 and 4) with radius 8f gives
            // [8, 8, 0, 0, 8, 8, 0, 0], so only top left and bottom right are rounded.
            if (corners == 0) {
                it.cornerRadius = radius
            } else {
                // Corner flags: 1 top left, 2 top right, 4 bottom right, 8 bottom left.
                it.cornerRadii = intArrayOf(1, 1, 2, 2, 4, 4, 8, 8).map { flag -> if (corners and flag != 0) radius else 0f }.toFloatArray()
            }
        }
        // Both colours must be non-zero, or the solid fill is used instead. Orientation 1 runs
        // left to right, and any other value runs top to bottom.
        if (start != 0 && end != 0) {
            normalDrawable.orientation =
                if (orientation == 1) GradientDrawable.Orientation.LEFT_RIGHT else GradientDrawable.Orientation.TOP_BOTTOM
            normalDrawable.colors = intArrayOf(start, end)
        } else {
            normalDrawable.setColor(fill)
        }
        // The pressed look is always a solid colour, even when the normal state is a gradient.
        pressedDrawable.setColor(pressed)
        // StateListDrawable uses the first state set that matches, and the empty set matches every
        // state. The pressed entry therefore has to be added first, or it would never show.
        background = if (active) {
            stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            stateDrawable.addState(intArrayOf(), normalDrawable)
            stateDrawable
        } else {
            normalDrawable
        }
    }
}
