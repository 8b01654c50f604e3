/*
 * Singleton entry point for ads. loadAd fetches one native ad from Facebook and falls back to
 * InMobi on failure, while loadAds fetches a batch of Facebook ads. Results pass through
 * AdManagerCallback or AdListManagerCallback, which also fill cachedAd and cachedAds.
 */
package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;

import java.util.List;

public class AdManager {
    private static final String tag = AdManager.class.getSimpleName();
    private static AdManager instance = new AdManager();
    AdItem cachedAd;
    List cachedAds;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return instance;
    }

    public final void loadAd(NativeAdCallback callback, String placementId) {
        FacebookAdLoader.getInstance().loadAd(new AdManagerCallback(this, callback), placementId);
    }

    public final void loadAds(ListAdCallback callback, String placementId) {
        // A cached list is returned at once, and a fresh batch is still requested to refresh the
        // cache for later calls.
        if (cachedAds != null)
            callback.onListReady(cachedAds);
        FacebookAdLoader.getInstance().loadAds(new AdListManagerCallback(this, callback), placementId);
    }
}
