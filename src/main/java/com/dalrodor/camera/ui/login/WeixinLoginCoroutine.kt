/*
 * Posts a weixin login request and routes the result as the phone login does: data goes to
 * wxLoginState, otherwise the message goes to ToastUtils.showFirstPart, and loading is hidden
 * afterwards.
 */
package com.dalrodor.camera.ui.login

import app.network2.ApiClient
import com.bumptech.glide.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun CoroutineScope.weixinLogin(
        model: LoginViewModel, unionid: String
) {
    // The unionid argument is sent as "code", nested under the "weixin" key beside login_type and
    // bind false.
    val wxJObject = JsonObject()
    wxJObject.addProperty("code", unionid)
    val jObject = JsonObject()
    jObject.addProperty("login_type", "weixin")
    jObject.add("weixin", wxJObject)
    jObject.addProperty("bind", false)
    ApiClient.getService().login(jObject.toString().toRequestBody(null)).run {
        // Success posts to wxLoginState; if the call throws, hideLoading below is skipped.
        if (status) model.wxLoginState.postValue(data) else ToastUtils.showFirstPart(this@weixinLogin, message)
    }
    model.hideLoading()
}
