/*
 * Handles both buttons of the privacy dialog. Action 0 stores agreement and reports CLICK_OK, and
 * any other value reports CLICK_CANCEL. Both paths then dismiss.
 */
package com.dalrodor.camera.ui.dialog

import android.view.View
import com.dalrodor.camera.common.ClickAction
import app.storage.MmkvStore

internal class PrivacyPolicyClickListener(
    private val fragment: PrivacyPolicyFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (action == 0) {
            // 同意隐私政策并关闭弹窗
            MmkvStore.put(true, "isAgree")
            fragment.policyCallback?.invoke(ClickAction.CLICK_OK)
            fragment.dismiss()
        } else {
            // 不同意隐私政策并关闭弹窗
            fragment.policyCallback?.invoke(ClickAction.CLICK_CANCEL)
            fragment.dismiss()
        }
    }
}
