/*
 * Click handler that delegates to MainFragment.checkLogin, ignoring the clicked view.
 */
package com.dalrodor.camera.ui.main

import android.view.View

internal class MainFragmentActionClick(private val fragment: MainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.checkLogin()
    }
}
