/*
 * Shared entry points the screens call for login gating, image loading and the update check.
 */
package app.util

import android.content.Context
import androidx.fragment.app.Fragment
import app.diagnostics.DeviceInfo
import coil.Coil
import coil.ImageLoader
import com.dalrodor.camera.manager.LoginManager

/** The screens' helpers: share content, login prompt, image loader and the update check. */
object UiHelper {
    /** Fetches the user config, which holds the share content, when there is none yet; then [callback]. */
    fun getShareContent(fragment: Fragment, share: Boolean, callback: () -> Unit) {
        // A null loginStatus value hands callback to LoginManager.login; any non-null value runs
        // callback at once on this thread.
        if (LoginManager.loginStatus.value == null) LoginManager.login(callback) else callback()
    }

    fun imageLoader(context: Context): ImageLoader = Coil.imageLoader(context)

    object loginDialog {
        /** Opens the login screen, then [callback]. */
        fun showLoginPrompt(fragment: Fragment, loggedIn: Boolean, callback: () -> Unit) {
            // callback runs as soon as startLoginActivity returns.
            DeviceInfo.startLoginActivity(fragment.activity, Pair("loggedIn", loggedIn))
            callback()
        }
    }

    /**
     * The same Updater object, reachable as a property.
     */
    val updater = Updater
}
