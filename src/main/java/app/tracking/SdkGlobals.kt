/*
 * One process-wide, mutable context holder; null until initialize stores a context.
 */
package app.tracking

import android.content.Context

/** The tracking SDK's application context, set by [initialize]. */
object SdkGlobals {
    var context: Context? = null
}
