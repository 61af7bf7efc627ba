/*
 * Flips the WeChat-panel agreement flag on the fragment, then refreshes its checkbox through
 * changeWxAgree.
 */
package com.dalrodor.camera.ui.login

import android.view.View

/**
 * 切换隐私策略勾选动作：切换微信登录的协议勾选状态，更新勾选图标。
 * 触发时机：用户点击微信登录面板中的协议勾选图标。
 * 输入：当前 wxAgreeChecked 状态。
 * 输出：更新 wxAgreeChecked，刷新勾选图标。
 */
class TogglePrivacyAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Flipped first, so the refresh reads the new state.
        fragment.wxAgreeChecked = !fragment.wxAgreeChecked
        fragment.changeWxAgree()
    }
}
