/*
 * Click handler that shows the login prompt for the main fragment, passing a do-nothing callback.
 */
package com.dalrodor.camera.ui.main

import android.view.View
import app.util.UiHelper

class LoginPromptClickAlt(val fragment: MainFragment) : Function1<View, Unit> {
  override fun invoke(it: View) {
          fragment.run { UiHelper.loginDialog.showLoginPrompt(this, true, NoOpCallbackTwo) }
  }
}
