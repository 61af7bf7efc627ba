/*
 * Flips the phone-panel agreement flag on the fragment, then asks the fragment to redraw its
 * checkbox.
 */
package com.dalrodor.camera.ui.login

import android.view.View

/**
 * 切换用户协议隐私政策勾选动作：切换手机号登录的协议勾选状态，更新勾选图标。
 * 触发时机：用户点击手机号登录面板中的协议勾选图标。
 * 输入：当前 agreeChecked 状态。
 * 输出：更新 agreeChecked，刷新勾选图标。
 */
class ToggleAgreementAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.agreeChecked = !fragment.agreeChecked
        // Called after the flip, so it sees the updated value.
        fragment.changeAgree()
    }
}
