/*
 * Delivers a result to page JavaScript at most once through the owning window, which is held
 * weakly. invokeCallback does nothing if it was already called or the window has been collected;
 * otherwise it marks itself called and loads a javascript: URL calling the bridge's
 * callBackFromNativeFunc. Single quotes are stripped from the function name and JSON so neither
 * can end the quoted string literal early.
 */
package app.ui;

import android.text.TextUtils;

import java.io.Serializable;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class JsCallback {

	public final Object ownerRef;
	public final Serializable callbackId;
	public final Serializable functionName;
	public final Object argsJson;
	public boolean called = false;

	public JsCallback(com.alipay.sdk.widget.H5WebWindow owner, String callbackId, String functionName, JSONObject argsJson) {
		this.ownerRef = new WeakReference<>(owner);
		this.callbackId = callbackId;
		this.functionName = functionName;
		this.argsJson = argsJson;
	}

	public void invokeCallback(JSONObject json) {

		if (called) {
			return;
		}

		Reference ref = (WeakReference) ownerRef;
		com.alipay.sdk.widget.H5WebWindow owner = (com.alipay.sdk.widget.H5WebWindow) (ref == null ? null : ref.get());
		if (owner == null) {
			return;
		}

		// Set only once the owner is confirmed alive, so a call made after collection does not
		// consume the single delivery.
		called = true;

		owner.loadPageUrl(
				String.format(
						"javascript:window.AlipayJSBridge.callBackFromNativeFunc('%s','%s');",
						new Object[] {
								!TextUtils.isEmpty((String) functionName) ? ((String) functionName).replace("'", "") : "",
								!TextUtils.isEmpty(json.toString()) ? json.toString().replace("'", "") : ""
						}));
	}
}
