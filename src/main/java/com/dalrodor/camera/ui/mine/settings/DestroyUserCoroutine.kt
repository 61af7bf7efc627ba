/*
 * Calls the account-removal endpoint and turns its envelope into either a LiveData post or a toast
 * of the message's first part, then closes loading.
 */
package com.dalrodor.camera.ui.mine.settings

import kotlinx.coroutines.CoroutineScope
import app.network2.ApiClient

class DestroyUserCoroutine(private val vm: SettingViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // An exception from destroyUser skips the rest, hideLoading included, and leaves invoke.
        val result = ApiClient.apiService.destroyUser()
        if (result.status) {
            // The value may be null; the observer reacts to the post alone.
            vm.destroyUserLiveData.postValue(result.data)
        } else {
            com.bumptech.glide.ToastUtils.showFirstPart(scope, result.message)
        }
        // Runs whether status is true or false, so loading closes on either outcome.
        vm.hideLoading()
    }
}
