/*
 * Hosts LoginFragment as its content and hands the fragment the launching intent's extras as its
 * arguments.
 */
package com.dalrodor.camera.activity

import androidx.fragment.app.Fragment
import com.dalrodor.camera.ui.login.LoginFragment
import com.example.base.ui.BaseActivity

class LoginActivity : BaseActivity() {

    // 返回内容 Fragment
    override fun createContentFragment(): Fragment {
        return LoginFragment().apply {
            arguments = intent.extras
        }
    }
}
