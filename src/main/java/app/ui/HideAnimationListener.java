package app.ui;

import android.view.animation.Animation;

public final class HideAnimationListener extends EmptyAnimationListener {
	public final com.alipay.sdk.widget.d_2 host;
	public final com.alipay.sdk.widget.e_2 view;

	public HideAnimationListener(com.alipay.sdk.widget.d_2 host, com.alipay.sdk.widget.e_2 view) {
		this.host = host;
		this.view = view;
	}

	/**
	 * Work happens only at the end; start and repeat are final no-ops in the base class.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {
		view.b();
		host.f = false;
	}
}
