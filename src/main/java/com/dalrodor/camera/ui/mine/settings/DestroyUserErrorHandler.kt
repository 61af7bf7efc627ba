/*
 * The failure half of the account-removal call: it receives the thrown error with the scope, logs
 * the error and closes loading.
 */
package com.dalrodor.camera.ui.mine.settings

import app.storage.LogUtil
import kotlinx.coroutines.CoroutineScope

class DestroyUserErrorHandler(private val vm: SettingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        // Only logs and hides loading. destroyUserLiveData stays untouched, so nothing navigates.
        LogUtil.log(e)
        vm.hideLoading()
    }
}
