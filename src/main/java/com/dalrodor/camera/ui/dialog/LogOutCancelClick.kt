/*
 * Cancel handler for LogOutFragment: passes CLICK_CANCEL to logOutCallback when one is set, then
 * dismisses the owner.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View
import com.dalrodor.camera.common.ClickAction

class LogOutCancelClick(private val owner: LogOutFragment): Function1<View, Unit> {

    override fun invoke(view: View) {
        owner.logOutCallback?.invoke(ClickAction.CLICK_CANCEL)
        owner.dismiss()
    }


}
