/*
 * Sets visibility directly. visible and hide only forward to show and gone, and nothing here uses
 * INVISIBLE.
 */
package ext

import android.view.View

/** The app's view-visibility helpers: show and visible make a view VISIBLE, gone and hide make it GONE. */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.visible() = show()

fun View.gone() {
    visibility = View.GONE
}

fun View.hide() = gone()
