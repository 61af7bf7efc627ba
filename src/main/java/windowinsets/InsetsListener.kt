/*
 * Callback receiving a view and the Insets to apply to it.
 */
package windowinsets

import android.view.View
import androidx.core.graphics.Insets

/** Applies window insets to a view, as QMUI's inset handlers do. */
interface InsetsListener {
    fun applyInsets(view: View, insets: Insets)
}
