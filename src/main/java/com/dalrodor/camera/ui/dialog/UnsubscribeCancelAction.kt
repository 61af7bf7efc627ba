/*
 * Handles the cancel button: it reports CLICK_CANCEL to the optional unsubscribe callback first,
 * then dismisses the dialog.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View
import com.dalrodor.camera.common.ClickAction

internal class UnsubscribeCancelAction(private val fragment: UnsubscribeAccountFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.unsubscribeCallback?.invoke(ClickAction.CLICK_CANCEL)
        fragment.dismiss()
    }
}
