/*
 * Starts WeChat authorisation after two gates, agreement and app installation. It registers the
 * app and sends an auth request. The authorisation code is not handled here; WxLoginEventAction
 * handles the WxLoginEvent that carries it.
 */
package com.dalrodor.camera.ui.login

import android.view.View
import utils.AppContextHolder
import com.bumptech.glide.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 微信登录动作：检测微信是否已安装，如已安装则发起微信授权登录。
 * 触发时机：用户点击微信登录按钮。
 * 输入：微信登录面板的协议勾选状态、微信安装状态。
 * 输出：向微信发送授权请求。
 */
class WechatLoginAction(private val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val vm = fragment.viewModel
        val activity = fragment.requireActivity()
        // The agreement check comes before the install check, so an unchecked box hides the
        // not-installed message.
        if (!fragment.wxAgreeChecked) {
            ToastUtils.showShort(vm, "请先阅读并同意用户协议和隐私政策")
        } else if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
            ToastUtils.showShort(vm, "未安装微信")
        } else {
            // Throws when the context holder was never initialised.
            val app = AppContextHolder.app ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val api = WXAPIFactory.createWXAPI(app, "YOUR_WECHAT_APP_ID")
            api.registerApp("YOUR_WECHAT_APP_ID")
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_camera"
            // The request is sent without a loading indicator or any response handling in this
            // method.
            api.sendReq(req)
        }
    }
}
