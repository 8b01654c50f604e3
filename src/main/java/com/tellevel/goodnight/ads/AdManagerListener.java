package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;

final class AdManagerListener implements NativeAdCallback {
    final AdManagerCallback parent;

    AdManagerListener(AdManagerCallback adManagerCallback) {
        parent = adManagerCallback;
    }

    /**
     * The fallback ad always reaches the caller, since AdManager.loadAd sends no cached ad. The
     * cache is replaced either way.
     */
    public final void onAdLoaded(AdItem adItem) {
        if (parent.callback != null)
            parent.callback.onAdLoaded(adItem);
        parent.manager.cachedAd = adItem;
    }

    /**
     * A failure clears the cache.
     */
    public final void onAdFailed(AdItem adItem, AdFailure adFailure) {
        if (parent.callback != null)
            parent.callback.onAdFailed(adItem, adFailure);
        parent.manager.cachedAd = null;
    }
}
