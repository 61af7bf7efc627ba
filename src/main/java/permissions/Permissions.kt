package permissions

import android.content.Context
import permission.PermissionChecker

/** Whether all [permissions] are granted. */
fun hasPermissions(context: Context, permissions: Array<String>) = PermissionChecker.isGranted(context, permissions)
