package com.dalrodor.camera.ui.mine.settings

import com.dalrodor.camera.common.ClickAction

/**
 * Only CLICK_OK acts. It runs LogoutCoroutine, which calls logout and on success posts
 * logoutLiveData for observer id 1.
 */
class LogOutConfirmAction(
    private val f: SettingFragment
    ) : (ClickAction) -> Unit {
    override fun invoke(action: ClickAction) {
        when (action) {
            ClickAction.CLICK_OK -> {
                f.vm.showLoading()
                f.vm.launch(
                    api = LogoutCoroutine(f.vm)::invoke,
                    apiError = LogoutErrorHandler(f.vm)::invoke
                )
            }

            else -> {}
        }
    }
}
