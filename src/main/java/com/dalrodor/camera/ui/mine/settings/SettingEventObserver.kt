/*
 * Turns a view-model LiveData emission into leaving the account, ignoring the emitted value: id 0
 * is account removal and id 1 is logout, and any other id does nothing.
 */
package com.dalrodor.camera.ui.mine.settings

import androidx.lifecycle.Observer
import app.diagnostics.DeviceInfo
import app.util.ActivityHelper
import com.dalrodor.camera.entity.event.UnsubscribeEvent
import com.dalrodor.camera.manager.LoginManager
import com.example.base.ui.BaseFragment

/**
 * The id decides the branch; both need a SettingFragment host.
 */
class SettingEventObserver(
    val fragment: BaseFragment<*, *>,
    val id: Int
) : Observer<Any> {
    override fun onChanged(value: Any) {
        when(id) {
            0 -> {
                (fragment as SettingFragment).run {
                    LoginManager.logout()
                    this.context?.let {
                        // Relaunches the app's launcher entry; nothing starts if the context is
                        // gone or no launch intent exists.
                        it.packageManager.getLaunchIntentForPackage(it.packageName)?.let(it::startActivity)
                    }
                    ActivityHelper.getInstance().post(UnsubscribeEvent())
                    requireActivity().finish()
                }
            }
            1 -> {
                (fragment as SettingFragment).run {
                    LoginManager.logout()
                    // Opens the login screen with a loggedIn = true pair before the host activity
                    // finishes.
                    DeviceInfo.startLoginActivity(requireActivity(), "loggedIn" to true)
                    requireActivity().finish()
                }
            }
        }
    }
}
