package com.dalrodor.camera.manager

import android.os.Build
import com.bumptech.glide.ToastUtils
import deviceid.DeviceIds
import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient
import app.storage.MmkvStore
import utils.AppContextHolder

/**
 * Fetches the user config with the stored OAID. onLoggedIn runs only after the login data is
 * published and saved.
 */
suspend fun CoroutineScope.loginCoroutine(onLoggedIn: () -> Unit) {
    try {
        val oaid = MmkvStore.getString("oaid")
        ApiClient.getService().getUserConfig(
                t = "",
                oaid = oaid!!,
                osVersion = Build.VERSION.SDK_INT,
                abCode = "",
                androidId = DeviceIds.getAndroidID(
                    AppContextHolder.app
                        ?: throw RuntimeException("Utils::Init::Invoke init(context) first!")
                ),
                imei = ""
            )
                .let {
                    if (it.status) {
                        LoginManager.loginStatus.postValue(it.data)
                        LoginManager.saveLoginInfo(it.data.token, it.data.role)
                        onLoggedIn.invoke()
                    } else {
                        ToastUtils.showFirstPart(this, it.message)
                    }
                }
    } catch (e: Exception) {
        // Any failure, including a missing stored OAID, is only logged, and onLoggedIn is not
        // called.
        e.printStackTrace()
    }
}
