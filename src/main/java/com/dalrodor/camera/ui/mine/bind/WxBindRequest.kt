/*
 * Coroutine body that binds a WeChat account through the login endpoint, sending the given value
 * as the weixin code, then publishes wxBindData or toasts the failure message.
 */
package com.dalrodor.camera.ui.mine.bind

import com.bumptech.glide.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient
import okhttp3.RequestBody.Companion.toRequestBody

class WxBindRequest(private val unionid: String,private val viewModel: BindAccountViewModel
):suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        val weixinJson = JsonObject().apply {
            // The constructor's unionid is sent under the key code.
            addProperty("code",unionid)
        }
        val jsonBean = JsonObject().apply {
            addProperty("login_type","weixin")
            add("weixin",weixinJson)
            addProperty("bind",true)
        }
        val body = jsonBean.toString().toRequestBody(null)
        ApiClient.getApi().login(body).apply {
            if (status){
                viewModel.wxBindData.postValue(data)
            }else{
                ToastUtils.showFirstPart(it,message)
            }
        }
        // A throw skips this line, and WxBindErrorHandler hides loading instead.
        viewModel.hideLoading()
    }

}
