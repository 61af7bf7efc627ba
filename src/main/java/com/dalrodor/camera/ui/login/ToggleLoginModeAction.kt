/*
 * Switches the login screen between two panels, using fragment.type as the shared state. Value 1
 * shows the WeChat panel; value 2 shows the phone panel, with an icon chosen by the configured
 * style.
 */
package com.dalrodor.camera.ui.login

import android.view.View
import utils.AppContextHolder
import com.dalrodor.camera.R
import config.AppConfigReader
import app.util2.ViewVisibilityUtils

/**
 * 切换登录模式动作：在模式 1 和模式 2 之间切换，更新按钮图标和两个登录面板的可见性。
 * 触发时机：用户点击登录模式切换按钮。
 * 输入：当前登录模式。
 * 输出：更新登录模式、按钮图标、登录面板显示状态。
 */
class ToggleLoginModeAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // Any value other than 1, such as 0 or 2, becomes 1, and only 1 becomes 2.
        fragment.type = if (fragment.type == 1) 2 else 1
        if (fragment.type == 1) {
            fragment.binding.ivWxLogin.setImageResource(R.mipmap.ic_wx_login_small)
            ViewVisibilityUtils.show(fragment.binding.wxLoginLayout)
            ViewVisibilityUtils.hide(fragment.binding.phoneLoginLayout)
        } else {
            // Throws if the application context holder was never initialised, so the phone branch
            // needs that setup first.
            val app = AppContextHolder.app ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            // Style 2 picks the alternate phone icon; every other style uses the default one.
            if (AppConfigReader.read(app).style == 2) {
                fragment.binding.ivWxLogin.setImageResource(R.mipmap.ic_phone_login_z)
            } else {
                fragment.binding.ivWxLogin.setImageResource(R.mipmap.ic_phone_login)
            }
            ViewVisibilityUtils.hide(fragment.binding.wxLoginLayout)
            ViewVisibilityUtils.show(fragment.binding.phoneLoginLayout)
        }
    }
}
