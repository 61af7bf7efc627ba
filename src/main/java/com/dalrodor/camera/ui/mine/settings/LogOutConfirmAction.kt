package com.dalrodor.camera.ui.mine.settings

import com.dalrodor.camera.common.ClickAction

/**
 * Only CLICK_OK acts. It runs UnsubscribeCoroutine, which calls logout and on success posts
 * unsubscribeLiveData for observer id 1.
 */
class LogOutConfirmAction(
    private val f: SettingFragment
    ) : (ClickAction) -> Unit {
    override fun invoke(action: ClickAction) {
        when (action) {
            ClickAction.CLICK_OK -> {
                f.vm.showLoading()
                f.vm.launch(
                    api = UnsubscribeCoroutine(f.vm)::invoke,
                    apiError = UnsubscribeErrorHandler(f.vm)::invoke
                )
            }

            else -> {}
        }
    }
}
