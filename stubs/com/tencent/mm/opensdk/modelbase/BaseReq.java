// Stand-in for WeChat's OpenSDK (no WeChat app here): a request to WeChat.
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
	public abstract int getType();

	/** What WeChat hands back beside the response, by request kind. */
	public void toBundle(Bundle bundle) {
	}
}
