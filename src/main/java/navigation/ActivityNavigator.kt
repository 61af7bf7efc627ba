/*
 * Builds an explicit intent for the class and starts it from the given context, with no extras or
 * flags.
 */
package navigation

import android.content.Context
import android.content.Intent

/** Starts one of the app's activities by its class. */
object ActivityNavigator {
    @JvmStatic
    fun startActivity(context: Context, activityClass: Class<*>) {
        context.startActivity(Intent(context, activityClass))
    }
}
