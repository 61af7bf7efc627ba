/*
 * Implements the platform back callback; its handler only reads LauncherActivity.defaultCode.
 */
package com.dalrodor.camera.activity;

import android.window.OnBackInvokedCallback;

public final class BackInvokeCallback implements OnBackInvokedCallback {
	@Override
	public final void onBackInvoked() {
		int code = LauncherActivity.defaultCode;
	}
}
