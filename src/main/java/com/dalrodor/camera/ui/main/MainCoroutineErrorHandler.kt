/*
 * Coroutine error handler that only logs the throwable through LogUtil.logObject; the scope
 * argument is ignored.
 */
package com.dalrodor.camera.ui.main

import kotlinx.coroutines.CoroutineScope
import app.storage.LogUtil

/**
 * 主页协程错误处理器：记录异常
 */
internal class MainCoroutineErrorHandler {

    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope, e: Throwable) {
        LogUtil.logObject(e)
    }
}
