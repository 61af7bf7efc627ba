/*
 * Click handler that shares a web link to WeChat using the share settings held in the current
 * login status. When a status and its share entry exist and the link is non-empty, it builds a web
 * card with a title, logo thumbnail and description and sends it through the share action, whose
 * listener reacts to a successful share.
 */
package com.dalrodor.camera.ui.main

import android.text.TextUtils
import android.view.View
import com.dalrodor.camera.R
import com.dalrodor.camera.entity.UserConfigEntity
import com.dalrodor.camera.manager.LoginManager
import com.dalrodor.camera.manager.ShareResultListener
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class WxShareClick(val fragment: MainFragment) : Function1<View, Unit> {
  override fun invoke(it: View) {
        fragment.run {
            val userConfig: UserConfigEntity? = LoginManager.loginStatus.value
            // Without a login status, the empty-share action runs instead.
            if (userConfig != null) {
                userConfig.config?.wxShareEntity?.let { shareEntity ->
                    val context = fragment.requireActivity()
                    val platform = SHARE_MEDIA.WEIXIN
                    val listener = ShareSuccessAction(shareEntity, fragment) //分享成功的回调函数
                    // An empty or null link skips sharing entirely, without any feedback.
                    if (!TextUtils.isEmpty(shareEntity.link)) {
                        val web = UMWeb(shareEntity.link)
                        web.title = shareEntity.title//标题
                        web.setThumb(UMImage(context, R.mipmap.logo))  //缩略图
                        web.description = shareEntity.content//描述
                        ShareAction(context).withMedia(web)
                                .setPlatform(platform)
                                .setCallback(ShareResultListener(listener)).share()
                    }
                }
            } else {
                ShareEmptyAction(fragment)()
            }
        }
  }
}
