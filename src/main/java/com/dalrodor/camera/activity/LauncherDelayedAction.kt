/*
 * Performs the splash screen's delayed step, chosen by actionId. With 0 it shows the privacy
 * dialog and handles its result; with any other value it routes to the next screen and finishes
 * the splash. Accepting the dialog repeats LauncherActivity's agreed path: login, then analytics
 * setup, then posting itself with id 1 after 2 seconds. Any other dialog action finishes the
 * splash.
 */
package com.dalrodor.camera.activity

import com.dalrodor.camera.common.ClickAction
import com.dalrodor.camera.manager.LoginManager
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import app.diagnostics.DeviceInfo
import navigation.ActivityNavigator
import app.storage.MmkvStore

class LauncherDelayedAction(
    private val activity: LauncherActivity,
    private val actionId: Int
) : Runnable {
    override fun run() {
        // A splash that has gone (finished or destroyed) opens nothing.
        if (activity.isFinishing || activity.isDestroyed) return
        when (actionId) {
            0 -> {
                activity.privacyFragment.value.policyCallback = { action ->
                    when (action) {
                        ClickAction.CLICK_OK -> {
                            LoginManager.login {
                                UMConfigure.init(activity, "YOUR_UMENG_APPKEY", "default", UMConfigure.DEVICE_TYPE_PHONE, "")
                                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                                activity.window.decorView.postDelayed(LauncherDelayedAction(activity, 1), 2000)
                            }
                        }
                        else -> activity.finish()
                    }
                }
                activity.privacyFragment.value.show(activity.supportFragmentManager, null)
            }
            else -> {
                // Only a logged-in user whose x-role is "1" goes to DeviceInfo.startLoginActivity
                // with loggedIn set to true; any other role, and any logged-out state, open
                // MainActivity.
                val isLoggedIn = MmkvStore.getBoolean("loginStatus")
                if (isLoggedIn == true) {
                    val role = MmkvStore.getString("x-role")
                    if (role == "1") {
                        DeviceInfo.startLoginActivity(activity, "loggedIn" to true)
                    } else {
                        ActivityNavigator.startActivity(activity, MainActivity::class.java)
                    }
                } else {
                    ActivityNavigator.startActivity(activity, MainActivity::class.java)
                }
                // Finishing after the start leaves the splash out of the back stack.
                activity.finish()
            }
        }
    }
}
