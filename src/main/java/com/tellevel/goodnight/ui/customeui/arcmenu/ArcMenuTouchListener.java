/*
 * On each touch-down, rotates the center button by the layout's expanded state, read before
 * toggling, then toggles the arc layout, passing true.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

final class ArcMenuTouchListener implements View.OnTouchListener {

	final ArcMenu menu;

	ArcMenuTouchListener(ArcMenu arcMenu) {
		menu = arcMenu;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Animation rotateAnimation = ArcMenu.createRotateAnimation(menu.arcLayout.isExpanded());
			menu.centerButton.startAnimation(rotateAnimation);
			menu.arcLayout.toggle(true);
		}
		// Returning false leaves the event unconsumed, so the view's other touch handling still
		// runs.
		return false;
	}
}
