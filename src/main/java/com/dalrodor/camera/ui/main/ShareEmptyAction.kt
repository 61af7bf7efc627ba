package com.dalrodor.camera.ui.main

import androidx.fragment.app.Fragment
import com.dalrodor.camera.R

/**
 * Invoked as a plain function; passes the get_share_content_empty text to ToastUtils.showShort.
 */
class ShareEmptyAction(
    private val mainFragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        val fragment: Fragment = mainFragment
        com.bumptech.glide.ToastUtils.showShort(fragment, fragment.getString(R.string.get_share_content_empty))
    }
}
