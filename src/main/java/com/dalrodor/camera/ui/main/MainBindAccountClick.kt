/*
 * Click handler that opens the bind-account screen through startPublicActivity, passing the
 * fragment's context and the BindAccountFragment class.
 */
package com.dalrodor.camera.ui.main

import android.view.View
import app.diagnostics.DeviceInfo.Companion as PublicActivityStarter
import com.dalrodor.camera.ui.mine.bind.BindAccountFragment

internal class MainBindAccountClick(private val fragment: MainFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        PublicActivityStarter.startPublicActivity(fragment.requireContext(), BindAccountFragment::class.java)
    }
}
