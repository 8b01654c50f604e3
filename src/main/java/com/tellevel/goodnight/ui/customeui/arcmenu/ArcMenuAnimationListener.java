package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.view.animation.Animation;

final class ArcMenuAnimationListener implements Animation.AnimationListener {

	final ArcMenuClickListener parent;

	ArcMenuAnimationListener(ArcMenuClickListener arcMenuClickListener) {
		parent = arcMenuClickListener;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// A zero-delay post runs resetItems on a later turn of the message queue instead of inside
		// the animation callback.
		parent.menu.postDelayed(new ArcMenuPostRunnable(this), 0L);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
