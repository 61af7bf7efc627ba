/*
 * Handles the WeChat SDK's callbacks for payments and mini-program launches. onCreate and
 * onNewIntent pass the incoming intent to an IWXAPI, which calls back onReq or onResp on this
 * activity. A payment result becomes a PayStatusEvent posted through ActivityHelper. A
 * mini-program reply only shows a toast. The activity finishes after every reply type.
 */
package com.dalrodor.mswmkca.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.ActivityHelper
import com.bumptech.glide.ToastUtils
import com.dalrodor.camera.entity.event.PayStatusEnum
import com.dalrodor.camera.entity.event.PayStatusEvent
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    /**
     * Set in onCreate and reused by onNewIntent. It stays null until onCreate runs, and the safe
     * call below then skips handling.
     */
    var wxApi: IWXAPI? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        this.wxApi = api
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // launching intent.
        setIntent(intent)
        wxApi?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp) {
        if (resp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            val launchMiniProgramResp = resp as WXLaunchMiniProgram.Resp
            val msg = String.format("openid=%s\nextMsg=%s\nerrStr=%s",
                launchMiniProgramResp.openId,
                launchMiniProgramResp.extMsg,
                launchMiniProgramResp.errStr )
            ToastUtils.showShort(this,msg)
        }
        // A mini-program reply fails this check, so it still reaches the else branch and finishes
        // after its toast.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    ActivityHelper.getInstance().post(PayStatusEvent(PayStatusEnum.PAY_CANCEL))
                    finish()
                }
                BaseResp.ErrCode.ERR_OK -> {
                    ActivityHelper.getInstance().post(PayStatusEvent(PayStatusEnum.PAY_SUCCESS))
                    finish()
                }
                else -> {
                    ActivityHelper.getInstance().post(PayStatusEvent(PayStatusEnum.PAY_ERROR))
                    finish()
                }
            }
        } else {
            finish()
        }
    }

}
