/*
 * Listens to one ArcLayout child animation. When the child flagged as last finishes, it posts an
 * ArcLayoutRunnable for itself onto the layout's queue with no delay, so that work runs after the
 * current animation callback returns; ends of the other children do nothing.
 */
package com.tellevel.goodnight.ui.customeui.arcmenu;

import android.view.animation.Animation;

final class ArcLayoutAnimationListener implements Animation.AnimationListener {
    final ArcLayout arcLayout;
    final boolean isLastChild;

    ArcLayoutAnimationListener(ArcLayout arcLayout, boolean isLastChild) {
        this.arcLayout = arcLayout;
        this.isLastChild = isLastChild;
    }

    public final void onAnimationEnd(Animation animation) {
        if (isLastChild) {
            arcLayout.postDelayed(new ArcLayoutRunnable(this), 0L);
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
