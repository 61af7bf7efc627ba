// Stand-in for WeChat's OpenSDK (no WeChat app here): WeChat itself. A request is answered as WeChat would
// answer it, by starting the app's wxapi.WXEntryActivity with the response; a login is confirmed at once
// with a one-time code for this device's WeChat user.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

public final class WXAPIFactory {
	/** The WeChat version that this stand-in plays; it supports the customer-service chat. */
	static final int SUPPORTED_API = 0x28000800;

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		// appId is ignored here, while the OpenSDK keeps it for the requests it sends.
		return new WeChat(context.getApplicationContext());
	}

	private static final class WeChat implements IWXAPI {
		private final Context context;

		WeChat(Context context) {
			this.context = context;
		}

		@Override
		public boolean registerApp(String appId) {
			return appId != null;
		}

		@Override
		public boolean isWXAppInstalled() {
			// Always true in this stub, while the OpenSDK checks that the WeChat package is on the
			// device.
			return true;
		}

		@Override
		public int getWXAppSupportAPI() {
			return SUPPORTED_API;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			BaseResp resp;
			if (req instanceof SendAuth.Req) {
				SendAuth.Resp auth = new SendAuth.Resp();
				auth.code = openId() + "." + UUID.randomUUID().toString().replace("-", "");
				auth.state = ((SendAuth.Req) req).state;
				resp = auth;
			} else if (req instanceof WXOpenCustomerServiceChat.Req) {
				resp = new WXOpenCustomerServiceChat.Resp();
			} else {
				resp = new Answer(req.getType());
			}
			// Every answer here is ERR_OK, so a handler never sees the cancel or denial that real
			// WeChat can return.
			resp.errCode = BaseResp.ErrCode.ERR_OK;
			Bundle extras = new Bundle();
			req.toBundle(extras);
			resp.toBundle(extras);
			Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
					.putExtras(extras)
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			Bundle extras = intent == null ? null : intent.getExtras();
			if (extras == null || !extras.containsKey("_wxapi_command_type")) {
				return false;
			}
			int type = extras.getInt("_wxapi_command_type");
			BaseResp resp;
			if (type == ConstantsAPI.COMMAND_SENDAUTH) {
				resp = new SendAuth.Resp();
			} else if (type == ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT) {
				resp = new WXOpenCustomerServiceChat.Resp();
			} else if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
				resp = new WXLaunchMiniProgram.Resp();
			} else {
				resp = new Answer(type);
			}
			resp.fromBundle(extras);
			handler.onResp(resp);
			return true;
		}

		/** This device's WeChat user, the same at every login. */
		private String openId() {
			SharedPreferences prefs = context.getSharedPreferences("wechat.standin", Context.MODE_PRIVATE);
			String openId = prefs.getString("openid", null);
			if (openId == null) {
				openId = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
				prefs.edit().putString("openid", openId).apply();
			}
			return openId;
		}
	}

	/** An answer of a kind that has no response class of its own. */
	private static final class Answer extends BaseResp {
		private final int type;

		Answer(int type) {
			this.type = type;
		}

		@Override
		public int getType() {
			return type;
		}
	}
}
