package com.dalrodor.camera.ui.login

import app.network2.ApiClient
import com.bumptech.glide.c_2
import com.bumptech.glide.ToastUtils
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendSmsCode(model: LoginViewModel, phone: String) {
    val codeParams = hashMapOf<String, String>()
    codeParams["phone"] = phone
    ApiClient.getService().sendCode(codeParams).run {
        if (status) {
            model.loginState.postValue(data)
            // The previous subscription is disposed first, so a resend leaves only one
            // subscription updating the model.
            model.disposable?.dispose()
            model.disposable = c_2.i(60L).subscribe(LongValueConsumer(model, 0))
        } else ToastUtils.showFirstPart(this@sendSmsCode, message)
    }
    model.dismissLoading()
}
