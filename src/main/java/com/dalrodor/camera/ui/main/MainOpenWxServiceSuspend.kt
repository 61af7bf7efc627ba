/*
 * Fetches customer-service info from ApiClient and, on success, opens a WeChat customer-service
 * chat with the returned corp id and address. It needs AppContextHolder.application to be set. If
 * WeChat is not installed it shows a toast, and if the installed WeChat reports a support level
 * below the threshold it does nothing. A failed response shows its message as a toast. Loading is
 * hidden at the end of every path that does not throw.
 */
package com.dalrodor.camera.ui.main

import com.bumptech.glide.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient
import utils.AppContextHolder

/**
 * 挂起版 openWxService：拉取客服信息并拉起微信客服聊天
 */
internal class MainOpenWxServiceSuspend(private val viewModel: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val result = ApiClient.service.getWxService()
        if (result.status) {
            val data = result.data
            val app = AppContextHolder.application
                ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
            val api = WXAPIFactory.createWXAPI(app, "wx_app_id_placeholder")!!
            if (!api.isWXAppInstalled()) {
                ToastUtils.showShort(viewModel, "未安装微信客户端")
            } else if (api.getWXAppSupportAPI() >= 671090490) {
                // 仅当微信支持的 API 版本足够时才发起客服会话
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = data.corpid
                req.url = data.address
                api.sendReq(req)
            }
        } else {
            ToastUtils.showFirstPart(scope, result.message)
        }
        viewModel.hideLoading()
    }
}
