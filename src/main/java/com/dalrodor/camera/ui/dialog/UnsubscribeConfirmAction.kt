/*
 * Handles the confirm button: it reports CLICK_OK to the optional unsubscribe callback, then
 * dismisses. With a null callback it only dismisses.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View
import com.dalrodor.camera.common.ClickAction

internal class UnsubscribeConfirmAction(private val fragment: UnsubscribeAccountFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.unsubscribeCallback?.invoke(ClickAction.CLICK_OK)
        fragment.dismiss()
    }
}
