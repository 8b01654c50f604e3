package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.view.animation.Animation;

final class RayLayoutAnimationListener implements Animation.AnimationListener {

	final RayLayout layout;

	/**
	 * When false, the end of the animation does nothing; when true, onAllAnimationsEnd is queued.
	 */
	final boolean restoreOnEnd;

	RayLayoutAnimationListener(RayLayout rayLayout, boolean restore) {
		layout = rayLayout;
		restoreOnEnd = restore;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (restoreOnEnd) {
			// Deferred to a later message-queue turn rather than run inside the animation
			// callback.
			layout.postDelayed(new RayLayoutPostRunnable(this), 0L);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
