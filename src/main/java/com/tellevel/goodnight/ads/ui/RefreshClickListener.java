/*
 * On click, spins an AdCardView's refresh icon and asks FacebookAdLoader for one new ad.
 * RefreshCallback then binds the result back into the same card.
 */
package com.tellevel.goodnight.ads.ui;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.tellevel.goodnight.ads.FacebookAdLoader;

final class RefreshClickListener implements View.OnClickListener {
    final AdCardView owner;

    RefreshClickListener(AdCardView owner) {
        this.owner = owner;
    }

    public final void onClick(View view) {
        // A full 360-degree turn about the icon's center every 500 ms, restarting without end
        // until stopAnimation clears it.
        RotateAnimation rotate = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotate.setDuration(500L);
        rotate.setInterpolator(new AccelerateInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        // refreshIcon is assigned in createView before this listener is set, so it is in place
        // whenever a click arrives.
        owner.refreshIcon.startAnimation(rotate);
        FacebookAdLoader.getInstance().loadAd(new RefreshCallback(this), "YOUR_PLACEMENT_ID");
    }
}
