/*
 * permissions() stores the list and request() checks it. If everything is already granted, the
 * callback gets the full list and true at once. Otherwise a fragment without a view is committed;
 * it asks for the permissions in onCreate, then removes itself and reports the granted subset.
 * Nothing happens when the activity is null or not a FragmentActivity.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import callback.PermissionCallback

/**
 * Asks Android for runtime permissions: [request] answers at once when all are granted, else asks
 * through a fragment without a view and answers with Android's result.
 */
class PermissionChecker(private val activity: Activity?) {
    private var wanted: Array<String> = emptyArray()

    /**
     * Returns this, so request can be chained after it.
     */
    fun permissions(permissions: Array<String>) = apply { wanted = permissions }

    fun request(callback: PermissionCallback) {
        val host = activity as? FragmentActivity ?: return
        if (isGranted(host, wanted)) {
            callback.onPermissionResult(ArrayList(wanted.toList()), true)
            return
        }
        // Committed now, so the fragment is added before request returns, and this does not throw
        // after the state is saved.
        host.supportFragmentManager.beginTransaction()
            .add(RequestFragment(wanted, callback), RequestFragment.TAG)
            .commitNowAllowingStateLoss()
    }

    /** Asks once when it is added, answers, and leaves. */
    class RequestFragment(
        private val permissions: Array<String> = emptyArray(),
        private val callback: PermissionCallback? = null
    ) : Fragment() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            // Without a callback, as when the system rebuilds the fragment through its no-argument
            // constructor, it removes itself without asking.
            if (callback == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            else @Suppress("DEPRECATION") requestPermissions(permissions, REQUEST_CODE)
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            // Results are matched to names by index, and a missing result counts as denied. For
            // three permissions with results [granted, denied, granted], the first and third are
            // kept and the flag is false.
            val granted = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) == PackageManager.PERMISSION_GRANTED }
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            // An empty permissions array, as on a cancelled request, reports false.
            callback?.onPermissionResult(ArrayList(granted), permissions.isNotEmpty() && granted.size == permissions.size)
        }

        companion object {
            const val TAG = "permission.request"
            const val REQUEST_CODE = 1025
        }
    }

    companion object {
        @JvmStatic
        fun isGranted(context: Context, permissions: Array<String>): Boolean =
            permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

        @JvmStatic
        fun hasPermissions(context: Context, permissions: Array<String>) = isGranted(context, permissions)

        @JvmStatic
        fun checkPermissions(context: Context, permissions: Array<String>) = isGranted(context, permissions)
    }
}
