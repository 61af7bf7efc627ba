package com.dalrodor.camera.ui.login

import android.view.View
import app.util.ActivityHelper

/**
 * 查看用户协议动作：打开用户协议页面。
 * 触发时机：用户点击"用户协议"文字。
 * 输入：无。
 */
class OpenUserAgreementAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The title and address match OpenUserAgreementWxAction, so change both together.
        ActivityHelper.openBrowser(fragment.requireContext(), "用户协议", "https://app.example/static/policy/user.html")
    }
}
