/*
 * Runnable that calls ArcMenu.resetItems on the menu reached through its animation listener's
 * click listener.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

final class ArcMenuPostRunnable implements Runnable {

	final ArcMenuAnimationListener parent;

	ArcMenuPostRunnable(ArcMenuAnimationListener arcMenuAnimationListener) {
		this.parent = arcMenuAnimationListener;
	}

	@Override
	public final void run() {
		ArcMenu.resetItems(parent.parent.menu);
	}
}
