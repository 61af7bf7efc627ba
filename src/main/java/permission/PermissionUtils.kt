/*
 * Compares permission names without regard to case, and checks whether some activity resolves an
 * intent.
 */
package permission

import android.content.Context
import android.content.Intent

object PermissionUtils {
    @JvmStatic
    fun equalsPermission(permission: String, other: String) = permission.equals(other, ignoreCase = true)

    /** True when some activity on the device answers [intent]. */
    @JvmStatic
    fun isIntentAvailable(context: Context, intent: Intent?) =
        intent != null && context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
}
