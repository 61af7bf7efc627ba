// Stand-in for Umeng Share's WeChat callback screen: takes WeChat's answer from the Intent; a share's answer
// goes to the waiting share's listener, any other to onResp.
package com.umeng.socialize.weixin.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.UMShareAPI

open class WXCallbackActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handle(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handle(intent)
    }

    private fun handle(intent: Intent) {
        val handler = object : IWXAPIEventHandler {
            override fun onReq(req: BaseReq?) = this@WXCallbackActivity.onReq(req)

            override fun onResp(resp: BaseResp?) {
                val share = UMShareAPI.pending
                if (resp?.type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && share != null) {
                    UMShareAPI.pending = null
                    val (platform, listener) = share
                    when (resp.errCode) {
                        BaseResp.ErrCode.ERR_OK -> listener?.onResult(platform)
                        BaseResp.ErrCode.ERR_USER_CANCEL -> listener?.onCancel(platform)
                        else -> listener?.onError(platform, Throwable(resp.errStr))
                    }
                    finish()
                } else {
                    this@WXCallbackActivity.onResp(resp)
                }
            }
        }
        if (!WXAPIFactory.createWXAPI(this, PlatformConfig.weixinAppId).handleIntent(intent, handler)) finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        finish()
    }
}
