// Stand-in for Umeng Share (hands on to the WeChat stand-in): sharing a web page to WeChat.
package com.umeng.socialize

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class ShareAction(private val activity: Activity) {
    private var web: UMWeb? = null
    private var platform = SHARE_MEDIA.WEIXIN
    private var listener: UMShareListener? = null

    fun withMedia(web: UMWeb) = apply { this.web = web }

    fun setPlatform(platform: SHARE_MEDIA) = apply { this.platform = platform }

    fun setCallback(listener: UMShareListener) = apply { this.listener = listener }

    fun share() {
        val page = web ?: return
        listener?.onStart(platform)
        UMShareAPI.pending = platform to listener
        // Only the URL, title and description reach WeChat here, and the page's thumb is not sent,
        // unlike Umeng Share.
        WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinAppId).sendReq(object : BaseReq() {
            override fun getType() = ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX

            override fun toBundle(bundle: Bundle) {
                bundle.putString("_wxwebpageobject_webpageUrl", page.url)
                bundle.putString("_wxobject_title", page.title)
                bundle.putString("_wxobject_description", page.description)
            }
        })
    }
}
