package com.dalrodor.camera.ui.mine.settings

import app.storage.LogUtil
import kotlinx.coroutines.CoroutineScope

class FetchDataErrorHandler(private val vm: SettingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope, e: Throwable) {
        // Only logs and hides loading. dataLiveData stays untouched, so nothing navigates.
        LogUtil.log(e)
        vm.hideLoading()
    }
}
