/*
 * The failure half of the logout call: it logs the thrown error and closes loading.
 */
package com.dalrodor.camera.ui.mine.settings

import app.storage.LogUtil
import kotlinx.coroutines.CoroutineScope

class LogoutErrorHandler(private val vm: SettingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        // Only logs and hides loading. Nothing is posted, so nothing navigates.
        LogUtil.log(e)
        vm.hideLoading()
    }
}
