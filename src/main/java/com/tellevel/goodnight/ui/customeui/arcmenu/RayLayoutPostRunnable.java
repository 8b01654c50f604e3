package com.tellevel.goodnight.ui.customeui.arcmenu;

/**
 * Calls onAllAnimationsEnd on the layout held by the listener, from the message queue.
 */
final class RayLayoutPostRunnable implements Runnable {
    final RayLayoutAnimationListener parent;

    RayLayoutPostRunnable(RayLayoutAnimationListener rayLayoutAnimationListener) {
        parent = rayLayoutAnimationListener;
    }

    @Override
    public final void run() {
        RayLayout.onAllAnimationsEnd(this.parent.layout);
    }
}
