/*
 * Ends the hosting Activity, not just the login fragment, when the close control is tapped.
 */
package com.dalrodor.camera.ui.login

import android.view.View

/**
 * 关闭登录页动作：用户点击关闭按钮，结束当前 Activity。
 * 输入：无。
 * 输出：Activity 关闭。
 */
class CloseLoginAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.requireActivity().finish()
    }
}
