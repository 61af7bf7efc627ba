package app.util

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.diagnostics.DeviceInfo
import coil.Coil
import coil.ImageLoader
import com.bumptech.glide.e_2
import com.dalrodor.camera.R
import com.dalrodor.camera.manager.LoginManager

/** The screens' helpers: share content, login prompt, image loader and update check. */
object UiHelper {
    /** Fetches the user config, which holds the share content, when there is none yet; then [callback]. */
    fun getShareContent(fragment: Fragment, share: Boolean, callback: () -> Unit) {
        if (LoginManager.loginStatus.value == null) LoginManager.login(callback) else callback()
    }

    fun imageLoader(context: Context): ImageLoader = Coil.imageLoader(context)

    object loginDialog {
        /** Opens the login screen, then [callback]. */
        fun showLoginPrompt(fragment: Fragment, loggedIn: Boolean, callback: () -> Unit) {
            DeviceInfo.startLoginActivity(fragment.activity, Pair("loggedIn", loggedIn))
            callback()
        }
    }

    object updater {
        /** When the server offers another version: [callback], and with [show] the update dialog; with [show] and none, says so. */
        fun checkUpdate(fragment: Fragment, show: Boolean, callback: () -> Unit) {
            val version = LoginManager.loginStatus.value?.config?.versionEntity
            val current = fragment.requireContext().run { packageManager.getPackageInfo(packageName, 0).versionName }
            if (version == null || version.version == current) {
                if (show) e_2.j(fragment, fragment.getString(R.string.curr_new_version))
                return
            }
            callback()
            if (show) (Class.forName("com.dalrodor.camera.ui.dialog.UpdateVersionFragment").newInstance() as DialogFragment)
                .apply { arguments = bundleOf("versionEntity" to version) }.show(fragment.childFragmentManager, "update")
        }
    }
}
