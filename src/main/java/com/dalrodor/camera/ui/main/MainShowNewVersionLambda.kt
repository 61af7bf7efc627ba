/*
 * Callback that makes the fragment's new-version label visible through ViewVisibilityUtils.show.
 */
package com.dalrodor.camera.ui.main

import app.util2.ViewVisibilityUtils

internal class MainShowNewVersionLambda(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        ViewVisibilityUtils.show(fragment.binding.tvNewVersion)
    }
}
