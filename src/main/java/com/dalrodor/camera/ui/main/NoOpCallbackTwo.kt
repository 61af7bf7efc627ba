/*
 * Zero-argument callback that does nothing, passed where a callback is required.
 */
package com.dalrodor.camera.ui.main

object NoOpCallbackTwo : Function0<Unit> {
  override fun invoke() {
    /* No-op */
  }
}
