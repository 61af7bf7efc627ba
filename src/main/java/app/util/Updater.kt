/*
 * Runs the version check in the fragment's lifecycle coroutine scope and reports through a dialog,
 * a toast or nothing.
 */
package app.util

import android.os.Build
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.network2.ApiClient
import app.storage.MmkvStore
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.R
import com.dalrodor.camera.net.model.toResult
import com.dalrodor.camera.ui.dialog.UpdateVersionFragment
import com.dalrodor.camera.utils.VersionUtils
import deviceid.DeviceIds
import kotlinx.coroutines.launch

/**
 * The version check: the server's "client.version.upgrade" (getUserConfig) against the app's
 * version. A newer one opens UpdateVersionFragment; otherwise, when [tell], a toast says the app is
 * up to date (or why the check failed). [done] runs when the check ends.
 */
object Updater {
    fun checkUpdate(fragment: Fragment, tell: Boolean, done: () -> Unit) {
        fragment.lifecycleScope.launch {
            try {
                // Only oaid and the Android ID carry values; t, abCode and imei are sent empty.
                // requireContext throws when the fragment is detached, and that lands in the catch
                // below.
                val version = ApiClient.getService().getUserConfig(
                    "", MmkvStore.getString("oaid").orEmpty(), Build.VERSION.SDK_INT, "",
                    DeviceIds.getAndroidID(fragment.requireContext()), ""
                ).toResult().getOrThrow().config?.versionEntity
                // A failed envelope throws from getOrThrow; a missing config or versionEntity
                // counts as no update.
                if (version != null && VersionUtils.isVersionNewer(version.version)) {
                    UpdateVersionFragment().apply { arguments = bundleOf("versionEntity" to version) }
                        .show(fragment.childFragmentManager, null)
                } else if (tell) {
                    ToastUtils.showShort(fragment, fragment.getString(R.string.curr_new_version))
                }
            } catch (e: Exception) {
                if (tell) ToastUtils.showShort(fragment, e.message)
            }
            // done runs once per call after every branch, a caught exception included.
            done()
        }
    }
}
