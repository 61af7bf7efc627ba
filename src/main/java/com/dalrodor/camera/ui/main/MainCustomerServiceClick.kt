/*
 * On click, starts a view-model coroutine, passing one suspend function as the work and the other
 * as the handler for its failure.
 */
package com.dalrodor.camera.ui.main

import android.view.View

internal class MainCustomerServiceClick(private val fragment: MainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // Show loading first; both completion paths end it through hideLoading.
        fragment.viewModel.showLoading()
        fragment.viewModel.launch(
            MainOpenWxServiceSuspend(fragment.viewModel)::invoke,
            MainErrorRecoverySuspend(fragment.viewModel)::invoke
        )
    }
}
