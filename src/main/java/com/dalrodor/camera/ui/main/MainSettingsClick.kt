/*
 * Click handler that opens the settings screen via startPublicActivity with the fragment's context
 * and the SettingFragment class.
 */
package com.dalrodor.camera.ui.main

import android.view.View
import app.diagnostics.DeviceInfo.Companion as PublicActivityStarter
import com.dalrodor.camera.ui.mine.settings.SettingFragment

internal class MainSettingsClick(private val fragment: MainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        PublicActivityStarter.startPublicActivity(fragment.requireContext(), SettingFragment::class.java)
    }
}
