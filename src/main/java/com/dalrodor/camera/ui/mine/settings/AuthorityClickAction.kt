/*
 * Click handler that opens AuthorityFragment through DeviceInfo.startPublicActivity with the
 * settings fragment's context, which requireContext needs to be attached.
 */
package com.dalrodor.camera.ui.mine.settings

import android.view.View
import app.diagnostics.DeviceInfo
import com.dalrodor.camera.ui.mine.authority.AuthorityFragment

class AuthorityClickAction(private val settingFragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DeviceInfo.startPublicActivity(settingFragment.requireContext(), AuthorityFragment::class.java)
    }
}
