/*
 * Click handler that, like MainFragmentActionClick, calls fragment.checkLogin on each click.
 */
package com.dalrodor.camera.ui.main

import android.view.View

internal class MainFragmentActionClickAlt(private val fragment: MainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.checkLogin()
    }
}
