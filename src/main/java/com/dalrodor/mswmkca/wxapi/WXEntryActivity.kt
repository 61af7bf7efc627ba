/*
 * Receives the WeChat SDK's reply to a login authorization request: a successful reply posts its
 * code as a WxLoginEvent through ActivityHelper, a cancel or denial shows a toast, and the
 * activity closes whatever the reply was.
 */
package com.dalrodor.mswmkca.wxapi

import app.util.ActivityHelper
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.entity.event.WxLoginEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity:WXCallbackActivity() {
    override fun onResp(resp: BaseResp?) {
        val isAuthResponse =resp != null  && resp.type == ConstantsAPI.COMMAND_SENDAUTH
        if (isAuthResponse) {
            when (resp!!.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    //正常返回
                    resp as SendAuth.Resp
                    ActivityHelper.getInstance().post(WxLoginEvent(resp.code))
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ToastUtils.showShort(this,"取消授权")
                }
                BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                    ToastUtils.showShort(this,"授权出错，${(resp as SendAuth.Resp).errStr}")
                }
                else -> {

                }
            }
            finish()
        } else {
            finish()
        }
    }
}
