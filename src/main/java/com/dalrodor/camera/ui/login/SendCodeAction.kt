/*
 * Requests an SMS code for the typed phone number, with loading shown during the request and
 * failures routed to the send-code error handler.
 */
package com.dalrodor.camera.ui.login

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.ToastUtils

/**
 * 发送验证码动作：手机号非空时请求发送短信验证码。
 * 触发时机：用户点击"发送验证码"按钮。
 * 输入：手机号输入框当前内容。
 * 输出：通过 LoginViewModel 调用发送验证码接口。
 */
class SendCodeAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        var vm = fragment.viewModel
        val phone = fragment.binding.edPhone.text.toString()
        // Only emptiness is checked here; the phone-format check is done only at login submit.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(vm, "请输入手机号")
        } else {
            vm.showLoading()
            vm.launch({ sendSmsCode(vm, phone) }, { sendCodeError(vm, it) })
        }
    }
}
