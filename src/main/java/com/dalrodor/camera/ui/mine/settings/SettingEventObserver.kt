package com.dalrodor.camera.ui.mine.settings

import androidx.lifecycle.Observer
import app.diagnostics.DeviceInfo
import navigation.ActivityNavigator
import app.storage.LogUtil
import app.util.EventDispatcher
import com.dalrodor.camera.R
import com.dalrodor.camera.activity.LauncherActivity
import com.dalrodor.camera.entity.event.UnsubscribeEvent
import com.dalrodor.camera.manager.LoginManager
import com.dalrodor.camera.ui.main.MainFragment
import com.example.base.ui.BaseFragment

/**
 * The id decides the cast. Ids 0 and 1 need a SettingFragment host, and any other id needs a
 * MainFragment.
 */
class SettingEventObserver(
    val context: BaseFragment<*, *>,
    val id: Int
) : Observer<Any> {
    override fun onChanged(value: Any?) {
        when(id) {
            0 -> {
                (context as SettingFragment).run {
                    // The session is cleared before the launcher opens. Finishing comes last,
                    // after the event is posted.
                    LoginManager.logout()
                    // Navigation is skipped when the fragment has no context.
                    this.context?.let {
                        ActivityNavigator.startActivity(it, LauncherActivity::class.java)
                    }
                    EventDispatcher.getInstance().post(UnsubscribeEvent())
                    requireActivity().finish()
                }
            }
            1 -> {
                (context as SettingFragment).run {
                    LoginManager.logout()
                    // Clears the session, opens login with loggedIn=true, then finishes the
                    // current activity.
                    DeviceInfo.startLoginActivity(requireActivity(), "loggedIn" to true)
                    requireActivity().finish()
                }
            }
            else -> {
                LogUtil.logObject("location=locationFailLiveData")
                (context as MainFragment).run {
                    cameraView.setWeatherText(getString(R.string.click_location))
                    cameraView.showWatermark()
                }
            }
        }
    }
}
