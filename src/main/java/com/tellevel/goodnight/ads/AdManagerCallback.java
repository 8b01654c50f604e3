/*
 * Handles a Facebook single-ad result for AdManager.loadAd: a loaded ad goes to the caller and
 * into AdManager.cachedAd, while a failure starts an InMobi request whose outcome
 * AdManagerListener reports instead.
 */
package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;

final class AdManagerCallback implements AdCallback {
    final AdManager manager;
    final NativeAdCallback callback;

    AdManagerCallback(AdManager manager, NativeAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    /**
     * onNoAd, which FacebookAdListener sends on a click, is ignored here.
     */
    public final void onNoAd() {
    }

    public final void onAdLoaded(AdItem adItem) {
        if (callback != null)
            callback.onAdLoaded(adItem);
        manager.cachedAd = adItem;
    }

    // Falls back to InMobi when the Facebook ad fails
    public final void onAdFailed(AdItem adItem) {
        InMobiAdLoader.getInstance().loadAd(new AdManagerListener(this));
    }
}
