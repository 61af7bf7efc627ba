// Stand-in for WeChat's OpenSDK (no WeChat app here): the request and response kinds.
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
	public static final int COMMAND_PAY_BY_WX = 5;
	public static final int COMMAND_LAUNCH_WX_MINIPROGRAM = 19;
	public static final int COMMAND_OPEN_CUSTOMER_SERVICE_CHAT = 37;

	private ConstantsAPI() {
	}
}
