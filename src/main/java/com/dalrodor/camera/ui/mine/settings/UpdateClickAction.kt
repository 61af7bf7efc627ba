/*
 * Click handler that asks UiHelper.updater to check for updates for the settings fragment, passing
 * true and NoOpAction.
 */
package com.dalrodor.camera.ui.mine.settings

import android.view.View
import app.util.UiHelper

class UpdateClickAction(private val settingFragment: SettingFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        UiHelper.updater.checkUpdate(
            settingFragment,
            true,
            NoOpAction
        )
    }
}
