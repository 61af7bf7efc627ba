/*
 * Suspend error recovery: logs the error through MainCoroutineErrorHandler, then hides the view
 * model's loading state.
 */
package com.dalrodor.camera.ui.main

import kotlinx.coroutines.CoroutineScope

/**
 * 挂起版错误恢复：记录错误后结束当前加载态
 */
internal class MainErrorRecoverySuspend(private val viewModel: MainViewModel) {

    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        MainCoroutineErrorHandler().invoke(scope, e)
        // Runs only if logging returns without throwing.
        viewModel.hideLoading()
    }
}
