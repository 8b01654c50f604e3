/*
 * Handles a tap on an arc menu item: it binds an item animation to the tapped view (true, 400) and
 * to every other child (false, 300), redraws the layout, rotates the center button, then calls the
 * wrapped listener.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.view.View;
import android.view.animation.Animation;

final class ArcMenuClickListener implements View.OnClickListener {

	final ArcMenu menu;

	final View.OnClickListener clickListener;

	ArcMenuClickListener(ArcMenu arcMenu, View.OnClickListener userListener) {
		menu = arcMenu;
		clickListener = userListener;
	}

	@Override
	public final void onClick(View view) {

		Animation anim = ArcMenu.bindItemAnimation(view, true, 400L);
		// Only the tapped view's animation gets the end listener, so the item reset is queued once
		// per tap.
		anim.setAnimationListener(new ArcMenuAnimationListener(this));

		int childCount = menu.arcLayout.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View childAt = menu.arcLayout.getChildAt(i);
			if (view != childAt) {
				ArcMenu.bindItemAnimation(childAt, false, 300L);
			}
		}
		menu.arcLayout.invalidate();

		Animation rotateAnimation = ArcMenu.createRotateAnimation(true);
		menu.centerButton.startAnimation(rotateAnimation);

		// The wrapped listener is optional.
		if (clickListener != null) {
			clickListener.onClick(view);
		}
	}
}
