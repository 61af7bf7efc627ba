/*
 * Hosts any fragment named by the "fragment_class_name" extra, built through its no-argument
 * constructor and handed the intent's extras.
 */
package com.dalrodor.camera.activity

import androidx.fragment.app.Fragment
import com.example.base.ui.BaseActivity

class PublicActivity : BaseActivity() {
    override fun createContentFragment(): Fragment {
        val fragmentName = intent.getStringExtra("fragment_class_name")
        return (Class.forName(fragmentName!!).newInstance() as Fragment).apply { arguments = intent.extras }
    }
}
