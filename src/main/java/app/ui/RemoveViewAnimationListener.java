/*
 * When the close animation ends, removes the window from the stack, loads the tag as a page URL in
 * the stack's top window, and then clears windowAnimating.
 */
package app.ui;

import android.view.animation.Animation;

/**
 * Removes the view from its container when the animation ends.
 */
public final class RemoveViewAnimationListener extends EmptyAnimationListener {

	public final com.alipay.sdk.widget.WebWindowStack container;
	public final com.alipay.sdk.widget.H5WebWindow view;
	public final String tag;

	public RemoveViewAnimationListener(com.alipay.sdk.widget.WebWindowStack container, com.alipay.sdk.widget.H5WebWindow view, String tag) {
		this.container = container;
		this.view = view;
		this.tag = tag;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		container.removeView(view);
		container.topWindow.loadPageUrl(tag);
		container.windowAnimating = false;
	}
}
