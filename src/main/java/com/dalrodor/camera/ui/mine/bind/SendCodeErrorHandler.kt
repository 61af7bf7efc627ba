/*
 * Coroutine failure callback that logs the throwable, then hides the view model's loading
 * indicator so it isn't left showing.
 */
package com.dalrodor.camera.ui.mine.bind

import kotlinx.coroutines.CoroutineScope
import app.storage.LogUtil

class SendCodeErrorHandler(private val viewModel: BindAccountViewModel) :
    suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(it: CoroutineScope, t: Throwable) {
        LogUtil.showError(t)
        viewModel.hideLoading()
    }

}
