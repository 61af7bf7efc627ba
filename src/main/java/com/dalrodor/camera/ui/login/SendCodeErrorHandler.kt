/*
 * Logs the throwable passed in, then calls hideLoading on the given model.
 */
package com.dalrodor.camera.ui.login

import app.storage.LogUtil
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendCodeError(model: LoginViewModel, e: Throwable) {
    LogUtil.logObject(e)
    model.hideLoading()
}
