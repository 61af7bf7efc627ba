/*
 * Base listener whose start and repeat callbacks are final no-ops, leaving onAnimationEnd to
 * subclasses.
 */
package app.ui;

import android.view.animation.Animation;

/**
 * ANIMATION EMPTY LISTENER
 */
public abstract class EmptyAnimationListener implements Animation.AnimationListener {

	@Override
	public final void onAnimationStart(Animation animation) {
		// empty
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		// empty
	}
}
