package com.dalrodor.camera.ui.mine.settings

import com.dalrodor.camera.common.ClickAction

/**
 * Only CLICK_OK acts. It shows loading and calls destroyUser, and a success posts dataLiveData,
 * which triggers observer id 0.
 */
class UnsubscribeConfirmAction(private val f: SettingFragment) : (ClickAction) -> Unit {
    override fun invoke(action: ClickAction) {
        when (action) {
            ClickAction.CLICK_OK -> {
                f.vm.showLoading()
                f.vm.launch(
                    api = FetchDataCoroutine(f.vm)::invoke,
                    apiError = FetchDataErrorHandler(f.vm)::invoke
                )
            }

            else -> {}
        }
    }
}
