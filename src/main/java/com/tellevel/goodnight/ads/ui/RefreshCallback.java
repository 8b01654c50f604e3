/*
 * Receives the result of a refresh load started by RefreshClickListener and applies it to that
 * listener's AdCardView. When an ad is loaded or fails, the returned item is bound into the card
 * and the icon's spin is stopped.
 */
package com.tellevel.goodnight.ads.ui;

import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.ads.AdCallback;
import com.tellevel.goodnight.ads.nativead.AdItem;

final class RefreshCallback implements AdCallback {
    final RefreshClickListener refreshClick;

    RefreshCallback(RefreshClickListener refreshClick) {
        this.refreshClick = refreshClick;
    }

    /**
     * Leaves the card and its refresh animation as they are and only marks ActivityTracker active.
     */
    public final void onNoAd() {
        ActivityTracker.getInstance().setActive(true);
    }

    public final void onAdLoaded(AdItem nativeAd) {
        refreshClick.owner.bindAd(nativeAd);
        refreshClick.owner.stopAnimation();
    }

    /**
     * bindAd ignores a null item, so a failure that returns no item only stops the spin.
     */
    public final void onAdFailed(AdItem nativeAd) {
        refreshClick.owner.bindAd(nativeAd);
        refreshClick.owner.stopAnimation();
    }
}
