/*
 * Click handler that shows a LogOutFragment dialog in the settings fragment's child fragment
 * manager, with LogOutConfirmAction as its confirm callback.
 */
package com.dalrodor.camera.ui.mine.settings

import android.view.View
import com.dalrodor.camera.ui.dialog.LogOutFragment

class LogOutDialogAction(
    private val settingFragment: SettingFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        LogOutFragment().apply {
            logOutCallback = LogOutConfirmAction(settingFragment)
        }.show(settingFragment.childFragmentManager, null)
    }
}
