package com.dalrodor.camera.ui.main

import com.dalrodor.camera.R
import com.dalrodor.camera.entity.WxShareEntity

/**
 * Invoked as a plain function; passes the entity and the share_success text to e_2.j.
 */
class ShareSuccessAction(
    private val entity: WxShareEntity,
    private val mainFragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        com.bumptech.glide.e_2.j(entity, mainFragment.getString(R.string.share_success))
    }
}
