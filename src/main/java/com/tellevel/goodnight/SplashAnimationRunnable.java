/*
 * SplashActivity posts this runnable with a delay. When it runs, it slides the logo right and the
 * bar left by the screen width over 500 ms each, keeping Y fixed. It hands this runnable to
 * SplashAnimationListener, which reads the activity from it to open the next screen.
 */
package com.tellevel.goodnight;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.tellevel.goodnight.util.DeviceUtils;

final class SplashAnimationRunnable implements Runnable {

    final SplashActivity activity;
    final View logoView;
    final View barView;

    SplashAnimationRunnable(
            final SplashActivity activity,
            final View logo,
            final View bar) {
        this.activity = activity;
        this.logoView = logo;
        this.barView = bar;
    }

    @Override
    public final void run() {
        // X goes from the view's current translation to the full screen width, and the from and to
        // Y are equal. On a 1080 px screen with translationX 0, the logo moves from 0 to 1080,
        // just past the right edge.
        TranslateAnimation logoMotion = new TranslateAnimation(logoView.getTranslationX(),
                DeviceUtils.getScreenWidth(activity),
                logoView.getTranslationY(),
                logoView.getTranslationY());
        logoMotion.setDuration(500);
        // setFillAfter keeps the logo at its end position, so it does not snap back while the next
        // activity opens.
        logoMotion.setFillAfter(true);
        logoView.startAnimation(logoMotion);
        // The bar goes the same distance to the left.
        TranslateAnimation barMotion = new TranslateAnimation(barView.getTranslationX(),
                0 - DeviceUtils.getScreenWidth(activity),
                barView.getTranslationY(),
                barView.getTranslationY());
        barMotion.setDuration(500);
        // Fill-after matters here too, since the bar would otherwise reappear before the listener
        // finishes the activity.
        barMotion.setFillAfter(true);
        barView.startAnimation(barMotion);
        // Only the bar animation carries the listener. Both runs last 500 ms, so its end stands
        // for both.
        barMotion.setAnimationListener(new SplashAnimationListener(this));
    }

}
