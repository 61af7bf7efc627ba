// Stand-in for WeChat's OpenSDK (no WeChat app here): a mini program's answer.
package com.tencent.mm.opensdk.modelbiz;

import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class WXLaunchMiniProgram {
	private WXLaunchMiniProgram() {
	}

	public static class Resp extends BaseResp {
		public String openId;
		public String extMsg;

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM;
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			openId = bundle.getString("_launch_wxminiprogram_openid");
			extMsg = bundle.getString("_launch_wxminiprogram_ext_msg");
		}
	}
}
