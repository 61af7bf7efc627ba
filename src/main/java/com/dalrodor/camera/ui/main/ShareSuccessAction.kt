package com.dalrodor.camera.ui.main

import com.dalrodor.camera.R
import com.dalrodor.camera.entity.WxShareEntity

/**
 * Invoked as a plain function; passes the entity and the share_success text to ToastUtils.showShort.
 */
class ShareSuccessAction(
    private val entity: WxShareEntity,
    private val mainFragment: MainFragment
) : () -> Unit {
    override fun invoke() {
        com.bumptech.glide.ToastUtils.showShort(entity, mainFragment.getString(R.string.share_success))
    }
}
