/*
 * Serves as a View click lambda that opens the fixed policy page through
 * ActivityHelper.openBrowser with the fragment's context; requireContext throws if the fragment is
 * detached.
 */
package com.dalrodor.camera.ui.login

import android.view.View
import app.util.ActivityHelper

/**
 * 查看隐私政策动作（另一入口）：打开隐私政策页面。
 * 触发时机：用户点击"隐私政策"文字。
 * 输入：无。
 */
class OpenPrivacyPolicyWxAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The title and address match OpenPrivacyPolicyAction, so change both together.
        ActivityHelper.openBrowser(fragment.requireContext(), "隐私政策", "https://app.example/static/policy/provacy.html")
    }
}
