/*
 * On a logout event, finishes the activity that hosts the main fragment.
 */
package com.dalrodor.camera.ui.main

import com.dalrodor.camera.entity.event.LoginOutEvent

class LoginOutHandler(val fragment: MainFragment) : Function1<LoginOutEvent, Unit> {
  override fun invoke(it: LoginOutEvent) {
    fragment.requireActivity().finish()
  }
}
