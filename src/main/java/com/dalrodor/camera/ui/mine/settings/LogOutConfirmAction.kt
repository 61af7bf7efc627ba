package com.dalrodor.camera.ui.mine.settings

import com.dalrodor.camera.common.ClickAction

/**
 * Only CLICK_OK acts. It runs LogoutCoroutine, which calls logout and on success posts
 * logoutLiveData for observer id 1.
 */
class LogOutConfirmAction(
    private val settingFragment: SettingFragment
    ) : (ClickAction) -> Unit {
    override fun invoke(action: ClickAction) {
        when (action) {
            ClickAction.CLICK_OK -> {
                settingFragment.vm.showLoading()
                settingFragment.vm.launch(
                    api = LogoutCoroutine(settingFragment.vm)::invoke,
                    apiError = LogoutErrorHandler(settingFragment.vm)::invoke
                )
            }

            else -> {}
        }
    }
}
