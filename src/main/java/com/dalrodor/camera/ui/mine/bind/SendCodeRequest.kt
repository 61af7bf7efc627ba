/*
 * Coroutine body that asks the API to send a code to one phone number; on success it publishes the
 * result and starts a fresh countdown, otherwise it toasts the server message.
 */
package com.dalrodor.camera.ui.mine.bind

import com.bumptech.glide.Countdown
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.ui.login.LongValueConsumer
import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient
import java.util.HashMap

class SendCodeRequest(private val phone: String,private val viewModel: BindAccountViewModel
):suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(it: CoroutineScope) {
        val postMap = HashMap<String, String>()
        postMap["phone"] = phone
        ApiClient.getApi().sendCode(postMap).apply {
            if(status){
                viewModel.sendCodeData.postValue(data)
                // restart the 60 second resend countdown
                viewModel.disposable?.dispose()
                viewModel.disposable = Countdown.ofSeconds(60)
                    .subscribe(LongValueConsumer(viewModel, 1))
            }else{
                ToastUtils.showFirstPart(it,message)
            }
        }
        viewModel.hideLoading()
    }

}
