/*
 * Runnable that calls ArcLayout.onAllAnimationsEnd on the arcLayout of the listener it was built
 * with.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

final class ArcLayoutRunnable implements Runnable {

    final ArcLayoutAnimationListener owner;

    ArcLayoutRunnable(ArcLayoutAnimationListener arcLayoutAnimationListener) {
        owner = arcLayoutAnimationListener;
    }

    @Override
    public final void run() {
        ArcLayout.onAllAnimationsEnd(owner.arcLayout);
    }
}
