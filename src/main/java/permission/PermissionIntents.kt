package permission

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The settings screens where a user grants permissions. */
object PermissionIntents {
    /** The app's own details screen in the system settings. */
    @JvmStatic
    fun getAppDetailsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
