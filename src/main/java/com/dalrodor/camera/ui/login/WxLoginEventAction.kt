/*
 * Exchanges a WeChat authorisation code carried by a WxLoginEvent for a login through the view
 * model.
 */
package com.dalrodor.camera.ui.login

import com.dalrodor.camera.entity.event.WxLoginEvent

/**
 * 微信登录事件动作：收到 WxLoginEvent 后，用微信授权码调用登录接口。
 * 输入：WxLoginEvent 中的微信授权码 code。
 * 输出：调用 LoginViewModel 微信登录接口。
 */
class WxLoginEventAction(private val fragment: LoginFragment) : (WxLoginEvent) -> Unit {
    override fun invoke(wxLoginEvent: WxLoginEvent) {
        val vm = fragment.viewModel
        val code = wxLoginEvent.code
        // Loading is shown before launching. Failures go to weixinLoginError rather than the
        // phone-login error handler.
        vm.showLoading()
        vm.launch({ weixinLogin(vm, code) }, { weixinLoginError(vm, it) })
    }
}
