/*
 * Click handler that shows the login prompt for the main fragment with a no-op callback.
 */
package com.dalrodor.camera.ui.main

import android.view.View
import app.util.UiHelper

class LoginPromptClick(val fragment: MainFragment) : Function1<View, Unit> {
  override fun invoke(it: View) {
          fragment.run { UiHelper.loginDialog.showLoginPrompt(this, true, NoOpCallback) }
  }
}
