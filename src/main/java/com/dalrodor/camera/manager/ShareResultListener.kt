/*
 * Adapts UMShareListener callbacks. Only a successful share runs the ShareSuccessAction it was
 * given. An error or a cancel shows a short toast, and start is ignored.
 */
package com.dalrodor.camera.manager

import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.ui.main.ShareSuccessAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareResultListener(val callback: ShareSuccessAction) : UMShareListener {
    override fun onResult(platform: SHARE_MEDIA) {
        callback.invoke()
    }

    /**
     * The throwable is dropped, and only a generic retry message is shown.
     */
    override fun onError(platform: SHARE_MEDIA, t: Throwable) {
        ToastUtils.showShort(this, "分享失败，请重试")
    }

    override fun onCancel(platform: SHARE_MEDIA) {
        ToastUtils.showShort(this, "取消分享")
    }

    override fun onStart(platform: SHARE_MEDIA) {}

}
