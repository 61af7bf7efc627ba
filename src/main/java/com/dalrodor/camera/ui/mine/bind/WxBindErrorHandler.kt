/*
 * Coroutine failure callback paired with WxBindRequest that logs the throwable and hides the
 * loading shown before launch.
 */
package com.dalrodor.camera.ui.mine.bind

import kotlinx.coroutines.CoroutineScope
import app.storage.LogUtil

class WxBindErrorHandler(private val viewModel: BindAccountViewModel):suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(it: CoroutineScope, t: Throwable) {
        LogUtil.showError(t)
        viewModel.hideLoading()
    }

}
