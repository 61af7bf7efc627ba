/*
 * Click handler that shows an UnsubscribeAccountFragment dialog in the settings fragment's child
 * fragment manager, with UnsubscribeConfirmAction as its confirm callback.
 */
package com.dalrodor.camera.ui.mine.settings

import android.view.View
import com.dalrodor.camera.ui.dialog.UnsubscribeAccountFragment

class UnsubscribeDialogAction(
    private val settingFragment: SettingFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        UnsubscribeAccountFragment().apply {
            unsubscribeCallback = UnsubscribeConfirmAction(settingFragment)
        }.show(settingFragment.childFragmentManager, null)
    }
}
