/*
 * Checks the phone-binding form on OK in a fixed order: phone non-empty, phone valid by
 * PhoneValidator, then code non-empty. The first failed check shows a short toast and returns.
 */
package com.dalrodor.camera.ui.dialog

import android.text.TextUtils
import android.view.View
import app.storage.PhoneValidator
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.common.ClickAction

class BindPhoneOkClick(private val owner: BindPhoneFragment): Function1<View, Unit> {
    override fun invoke(it: View) {
        if (TextUtils.isEmpty(owner.binding.edPhone.text.toString())) {
            ToastUtils.showShort(owner, "请输入手机号")
            return
        }
        if (!PhoneValidator.isValidPhone(owner.binding.edPhone.text.toString())) {
            ToastUtils.showShort(owner, "请输入正确的手机号")
            return
        }
        if (TextUtils.isEmpty(owner.binding.edCode.text.toString())) {
            ToastUtils.showShort(owner, "请输入验证码")
            return
        }
        // Reached only when all three checks pass; nothing happens if phoneLoginCallback is null.
        owner.phoneLoginCallback?.invoke(ClickAction.CLICK_OK,
            owner.binding.edPhone.text.toString(),owner.binding.edCode.text.toString())
    }
}
