/*
 * Static entry points for Java callers, each passing one view to the matching ext extension, so
 * the visibility logic lives there.
 */
package app.util2

import android.view.View
import ext.gone
import ext.hide
import ext.show
import ext.visible

/** The view-visibility helpers called as statics; they hand on to the ext extensions. */
object ViewVisibilityUtils {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun makeGone(view: View) = view.gone()

    @JvmStatic
    fun makeVisible(view: View) = view.visible()
}
