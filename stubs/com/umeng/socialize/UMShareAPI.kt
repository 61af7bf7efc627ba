// Stand-in for Umeng Share (hands on to the WeChat stand-in): which platforms are there, and the share
// that waits for WeChat's answer.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor(private val context: Context) {
    /**
     * Always true here for any platform, while Umeng checks for the platform's app.
     */
    fun isInstall(activity: Activity, platform: SHARE_MEDIA): Boolean =
        WXAPIFactory.createWXAPI(context, PlatformConfig.weixinAppId).isWXAppInstalled

    companion object {
        /** The share whose answer WeChat has not given yet. */
        internal var pending: Pair<SHARE_MEDIA, UMShareListener?>? = null

        @JvmStatic
        fun get(context: Context) = UMShareAPI(context.applicationContext)
    }
}
