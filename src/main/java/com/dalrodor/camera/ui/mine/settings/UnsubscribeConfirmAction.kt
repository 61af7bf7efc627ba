package com.dalrodor.camera.ui.mine.settings

import com.dalrodor.camera.common.ClickAction

/**
 * Only CLICK_OK acts. It shows loading and calls destroyUser, and a success posts destroyUserLiveData,
 * which triggers observer id 0.
 */
class UnsubscribeConfirmAction(private val settingFragment: SettingFragment) : (ClickAction) -> Unit {
    override fun invoke(action: ClickAction) {
        when (action) {
            ClickAction.CLICK_OK -> {
                settingFragment.vm.showLoading()
                settingFragment.vm.launch(
                    api = DestroyUserCoroutine(settingFragment.vm)::invoke,
                    apiError = DestroyUserErrorHandler(settingFragment.vm)::invoke
                )
            }

            else -> {}
        }
    }
}
