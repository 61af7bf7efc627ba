/*
 * Click handler that opens AboutFragment through DeviceInfo.startPublicActivity with the settings
 * fragment's context; requireContext throws if the fragment is detached.
 */
package com.dalrodor.camera.ui.mine.settings

import android.view.View
import app.diagnostics.DeviceInfo
import com.dalrodor.camera.ui.mine.about.AboutFragment

class AboutClickAction(private val settingFragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DeviceInfo.startPublicActivity(settingFragment.requireContext(), AboutFragment::class.java)
    }
}
