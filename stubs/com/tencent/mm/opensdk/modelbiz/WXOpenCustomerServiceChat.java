// Stand-in for WeChat's OpenSDK (no WeChat app here): opening a company's customer-service chat.
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXOpenCustomerServiceChat {
	private WXOpenCustomerServiceChat() {
	}

	public static class Req extends BaseReq {
		public String corpId;
		public String url;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT;
		}

		/**
		 * Unlike the OpenSDK's Req, this skips the base request's command type and transaction.
		 */
		@Override
		public void toBundle(Bundle bundle) {
			bundle.putString("_wxapi_open_customer_service_chat_corpId", corpId);
			bundle.putString("_wxapi_open_customer_service_chat_url", url);
		}
	}

	public static class Resp extends BaseResp {
		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_OPEN_CUSTOMER_SERVICE_CHAT;
		}
	}
}
