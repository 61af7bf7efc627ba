/*
 * Implementers receive the requested permission list and one combined granted flag.
 */
package callback

/** The outcome of a permission request: the permissions granted, and whether all were. */
interface PermissionCallback {
    fun onPermissionResult(permissions: ArrayList<*>, granted: Boolean)
}
