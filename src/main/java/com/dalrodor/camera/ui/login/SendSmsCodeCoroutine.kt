/*
 * Requests an SMS code for one phone number; on success it posts the data to loginState and starts
 * a 60-second countdown.
 */
package com.dalrodor.camera.ui.login

import app.network2.ApiClient
import com.bumptech.glide.Countdown
import com.bumptech.glide.ToastUtils
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendSmsCode(model: LoginViewModel, phone: String) {
    val codeParams = hashMapOf<String, String>()
    codeParams["phone"] = phone
    ApiClient.getService().sendCode(codeParams).run {
        if (status) {
            model.loginState.postValue(data)
            // Disposing the previous subscription first keeps one countdown running when codes are
            // sent repeatedly.
            model.disposable?.dispose()
            model.disposable = Countdown.ofSeconds(60L).subscribe(LongValueConsumer(model, 0))
        } else ToastUtils.showFirstPart(this@sendSmsCode, message)
    }
    model.hideLoading()
}
