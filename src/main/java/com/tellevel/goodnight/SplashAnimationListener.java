/*
 * Final step of the splash. When the bar's slide ends, it starts MainActivity with a fade
 * transition and finishes the splash activity, so that activity does not stay on the back stack.
 */
package com.tellevel.goodnight;

import android.content.Intent;
import android.view.animation.Animation;

final class SplashAnimationListener implements Animation.AnimationListener {

    final SplashAnimationRunnable runnable;

    SplashAnimationListener(final SplashAnimationRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        // no need to do anything
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        Intent intent = new Intent();
        intent.setClass(runnable.activity, MainActivity.class);
        runnable.activity.startActivity(intent);
        // overridePendingTransition must follow startActivity directly to apply to this switch
        // instead of the default animation.
        runnable.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        runnable.activity.finish();
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
        // no need to do anything
    }

}
