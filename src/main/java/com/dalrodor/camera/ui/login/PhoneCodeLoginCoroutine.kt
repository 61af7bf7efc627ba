/*
 * Sends a phone-code login request and hands the outcome to the view model: success data is posted
 * to wxLoginState, while a failed status passes the message to ToastUtils.showFirstPart.
 */
package com.dalrodor.camera.ui.login

import app.network2.ApiClient
import com.bumptech.glide.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import okhttp3.RequestBody.Companion.toRequestBody

internal suspend fun CoroutineScope.phoneCodeLogin(
        model: LoginViewModel, timestamp: String, phone: String, code: String
) {
    // The body nests timestamp, phone and code under "phone", beside login_type "phone" and bind
    // false.
    val phoneJObject = JsonObject()
    phoneJObject.addProperty("timestamp", timestamp)
    phoneJObject.addProperty("phone", phone)
    phoneJObject.addProperty("code", code)
    val jObject = JsonObject()
    jObject.addProperty("login_type", "phone")
    jObject.add("phone", phoneJObject)
    jObject.addProperty("bind", false)
    // The JSON text is sent with no media type; hideLoading follows either branch.
    ApiClient.getService().login(jObject.toString().toRequestBody(null)).run {
        if (status) model.wxLoginState.postValue(data) else ToastUtils.showFirstPart(this@phoneCodeLogin, message)
    }
    model.hideLoading()
}
