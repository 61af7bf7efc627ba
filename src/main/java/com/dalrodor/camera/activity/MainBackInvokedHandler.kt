/*
 * Relays a platform back-invoked event to MainActivity.handleBackPress, which applies the same
 * two-press exit rule.
 */
package com.dalrodor.camera.activity

import android.window.OnBackInvokedCallback

class MainBackInvokedHandler(private val activity: MainActivity) : OnBackInvokedCallback {
    override fun onBackInvoked() {
        activity.handleBackPress()
    }
}
