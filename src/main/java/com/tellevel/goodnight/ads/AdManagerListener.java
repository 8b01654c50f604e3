package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;

final class AdManagerListener implements NativeAdCallback {
    final AdManagerCallback parent;

    AdManagerListener(AdManagerCallback adManagerCallback) {
        parent = adManagerCallback;
    }

    /**
     * The fallback ad reaches the caller only when nothing is cached yet. The cache is replaced
     * either way.
     */
    public final void onAdLoaded(AdItem adItem) {
        if (parent.callback != null && parent.manager.cachedAd == null)
            parent.callback.onAdLoaded(adItem);
        parent.manager.cachedAd = adItem;
    }

    /**
     * A failure clears the cache, so the next fallback success is delivered.
     */
    public final void onAdFailed(AdItem adItem, AdFailure adFailure) {
        if (parent.callback != null)
            parent.callback.onAdFailed(adItem, adFailure);
        parent.manager.cachedAd = null;
    }
}
