/*
 * After a login success event, runs the login manager's login with a no-op callback, then loads
 * the user.
 */
package com.dalrodor.camera.ui.main

import com.dalrodor.camera.entity.event.LoginSuccessEvent
import com.dalrodor.camera.manager.LoginManager
import com.dalrodor.camera.manager.UserManager

object LoginSuccessHandler : Function1<LoginSuccessEvent, Unit> {
  override fun invoke(it: LoginSuccessEvent) {
    LoginManager.login(NoOpCallbackThree)
    UserManager.loadUser()
  }
}
