/*
 * When the hide animation ends, destroys the window's web view and then clears the stack's
 * windowAnimating flag.
 */
package app.ui;

import android.view.animation.Animation;

public final class HideAnimationListener extends EmptyAnimationListener {
	public final com.alipay.sdk.widget.WebWindowStack host;
	public final com.alipay.sdk.widget.H5WebWindow view;

	public HideAnimationListener(com.alipay.sdk.widget.WebWindowStack host, com.alipay.sdk.widget.H5WebWindow view) {
		this.host = host;
		this.view = view;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.destroyWebView();
		host.windowAnimating = false;
	}
}
