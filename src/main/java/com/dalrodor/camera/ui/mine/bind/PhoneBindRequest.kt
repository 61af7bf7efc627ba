/*
 * Coroutine body that submits a phone-number bind to the login endpoint and routes the result:
 * success data goes to phoneBindData, a failure message goes to a toast, and loading is hidden
 * afterwards.
 */
package com.dalrodor.camera.ui.mine.bind

import com.bumptech.glide.ToastUtils
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient
import okhttp3.RequestBody.Companion.toRequestBody

class PhoneBindRequest(private val timestamp: String, private val phone: String,
                       private val code: String, private val viewModel: BindAccountViewModel
):suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        val phoneJson = JsonObject().apply {
            addProperty("timestamp",timestamp)
            addProperty("phone",phone)
            addProperty("code",code)
        }
        val jsonBean = JsonObject().apply {
            addProperty("login_type","phone")
            add("phone",phoneJson)
            addProperty("bind",true)
        }
        // A null media type sends the JSON without a Content-Type header.
        val body = jsonBean.toString().toRequestBody(null)
        ApiClient.getApi().login(body).apply {
            if (status){
                viewModel.phoneBindData.postValue(data)
            }else{
                ToastUtils.showFirstPart(it,message)
            }
        }
        // Runs after either branch, but if login throws this line is skipped.
        viewModel.hideLoading()
    }

}
