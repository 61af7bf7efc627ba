/*
 * View click listener that ignores the click and does nothing at all.
 */
package com.dalrodor.camera.ui.main

import android.view.View

object NoOpViewClick : Function1<View, Unit> {
  override fun invoke(it: View) {
    /* No-op */
  }
}
