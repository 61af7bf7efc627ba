/*
 * Completes a successful login by storing the login flag and token and broadcasting a success
 * event. It optionally opens the main screen and always finishes the current Activity.
 */
package com.dalrodor.camera.ui.login

import com.dalrodor.camera.activity.MainActivity
import com.dalrodor.camera.entity.LoginEntity
import com.dalrodor.camera.entity.event.LoginSuccessEvent
import com.dalrodor.camera.manager.LoginManager
import navigation.ActivityNavigator
import app.storage.MmkvStore
import app.util.ActivityHelper

/**
 * 登录成功动作：写入登录状态、保存 token、发送登录成功事件；
 * arguments 中 loggedIn=true 时跳转 MainActivity，最终关闭当前 Activity。
 * 输入：LoginEntity 包含 token。
 */
class LoginSuccessAction(private val fragment: LoginFragment) : (LoginEntity) -> Unit {
    override fun invoke(loginEntity: LoginEntity) {
        MmkvStore.put(true, "loginStatus")
        LoginManager.saveLoginInfo(loginEntity.token, "2")
        ActivityHelper.getInstance().post(LoginSuccessEvent())
        val args = fragment.getArguments()
        // Missing arguments or an absent "loggedIn" key both count as false, so no navigation
        // happens.
        val isLoggedIn = args != null && args.getBoolean("loggedIn")
        if (isLoggedIn) {
            val context = fragment.getContext()
            // A detached fragment returns a null context; navigation is then skipped silently.
            if (context != null) {
                ActivityNavigator.startActivity(context, MainActivity::class.java)
            }
        }
        // Runs whichever branch was taken above, so the login screen always closes.
        fragment.requireActivity().finish()
    }
}
