/*
 * Calls the logout endpoint and turns its envelope into either a fresh object posted to LiveData
 * or a toast of the message's first part.
 */
package com.dalrodor.camera.ui.mine.settings

import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient

class LogoutCoroutine(private val vm: SettingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An exception from logout skips the rest, hideLoading included, and leaves invoke.
        val result = ApiClient.apiService.logout()
        if (result.status) {
            // Uses postValue because this may run off the main thread.
            vm.logoutLiveData.postValue(Any())
        } else {
            com.bumptech.glide.ToastUtils.showFirstPart(scope, result.message)
        }
        // Runs whether status is true or false, so loading closes on either outcome.
        vm.hideLoading()
    }
}
