package com.dalrodor.camera.ui.mine.bind

import com.dalrodor.camera.entity.event.WxLoginEvent

/**
 * Binds the WeChat account with the code delivered by the login event.
 */
class WxLoginEventHandler(private val fragment: BindAccountFragment):Function1<WxLoginEvent,Unit> {
    override fun invoke(event: WxLoginEvent) {
        // Throws if the fragment's view model is not set yet.
        val viewModel = fragment.viewModel
        val code = event.code
        // Marked started before launching; the request or its error handler marks it finished.
        viewModel.showLoading()
        viewModel.launch(WxBindRequest(code, viewModel), WxBindErrorHandler(viewModel))
    }
}
