/*
 * OK handler for PermissFragment: passes CLICK_OK to permissCallback when one is set, then
 * dismisses the owner.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View
import com.dalrodor.camera.common.ClickAction

class PermissOkClick(private val owner: PermissFragment): Function1<View, Unit>{
    override fun invoke(view: View) {
        owner.permissCallback?.invoke(ClickAction.CLICK_OK)
        owner.dismiss()
    }
}
