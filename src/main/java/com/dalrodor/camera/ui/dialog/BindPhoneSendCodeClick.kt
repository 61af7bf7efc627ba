package com.dalrodor.camera.ui.dialog

import android.text.TextUtils
import android.view.View
import app.storage.PhoneValidator
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.common.ClickAction

/**
 * The phone field must be non-empty and pass PhoneValidator. Otherwise ToastUtils.showShort is called with a
 * message and nothing is sent. The code argument is always empty here.
 */
class BindPhoneSendCodeClick(private val owner: BindPhoneFragment): Function1<View, Unit> {
    override fun invoke(it: View) {
        if (TextUtils.isEmpty(owner.binding.edPhone.text.toString())) {
            ToastUtils.showShort(owner, "请输入手机号")
            return
        }
        if (!PhoneValidator.isValidPhone(owner.binding.edPhone.text.toString())) {
            ToastUtils.showShort(owner, "请输入正确的手机号")
            return
        }
        owner.phoneLoginCallback?.invoke(ClickAction.CLICK_SEND_CODE, owner.binding.edPhone.text.toString(),"")
    }
}
