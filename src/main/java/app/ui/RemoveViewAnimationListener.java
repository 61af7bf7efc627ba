package app.ui;

import android.view.animation.Animation;

/**
 * Removes the view from its container when the animation ends.
 */
public final class RemoveViewAnimationListener extends EmptyAnimationListener {

	public final com.alipay.sdk.widget.d_2 container;
	public final com.alipay.sdk.widget.e_2 view;
	public final String tag;

	public RemoveViewAnimationListener(com.alipay.sdk.widget.d_2 container, com.alipay.sdk.widget.e_2 view, String tag) {
		this.container = container;
		this.view = view;
		this.tag = tag;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The view is detached only after the animation ends, so it stays attached while
		// animating.
		container.removeView(view);
		container.i.a(tag);
		container.f = false;
	}
}
