/*
 * Zero-argument callback that does nothing, for calls that demand a callback.
 */
package com.dalrodor.camera.ui.mine.settings

object NoOpAction : () -> Unit {
    override fun invoke() {

    }
}
