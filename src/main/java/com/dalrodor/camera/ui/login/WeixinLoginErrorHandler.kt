/*
 * Logs the received throwable via LogUtil, then calls the model's hideLoading.
 */
package com.dalrodor.camera.ui.login

import app.storage.LogUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.weixinLoginError(model: LoginViewModel, e: Throwable) {
    LogUtil.logObject(e)
    model.hideLoading()
}
