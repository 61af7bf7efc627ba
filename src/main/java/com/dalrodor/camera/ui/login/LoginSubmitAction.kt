/*
 * Validates the login form in a fixed order, then starts a phone-and-code login through the
 * fragment's view model. It reads the fragment's agreement flag, the phone and code inputs, and
 * the timestamp stored when a code was sent.
 */
package com.dalrodor.camera.ui.login

import android.text.TextUtils
import android.view.View
import com.bumptech.glide.ToastUtils
import app.storage.PhoneValidator

/**
 * 登录提交动作：校验协议勾选、手机号和验证码，满足条件后发起登录请求。
 * 触发时机：用户点击登录按钮。
 * 输入：页面上的手机号、验证码输入，以及发送验证码时返回的时间戳。
 * 输出：通过 LoginViewModel 调用登录接口。
 */
class LoginSubmitAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val vm = fragment.viewModel
        val phone = fragment.binding.edPhone.text.toString()
        val code = fragment.binding.edCode.text.toString()
        val timestamp = fragment.codeTimestamp
        // Only the first failed check shows a toast, and nothing is sent. With the box unchecked
        // and the phone empty, only the agreement message appears.
        if (!fragment.agreeChecked) {
            ToastUtils.showShort(vm, "请先阅读并同意用户协议和隐私政策")
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort(vm, "请输入手机号")
        } else if (!PhoneValidator.isValidPhone(phone)) {
            ToastUtils.showShort(vm, "手机号输入错误，请重新输入！")
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort(vm, "请输入验证码")
        } else {
            vm.showLoading()
            // Loading is shown before the request. The first lambda performs the login and the
            // second receives any failure thrown by it.
            vm.launch({ phoneCodeLogin(vm, timestamp, phone, code) }, { loginError(vm, it) })
        }
    }
}
