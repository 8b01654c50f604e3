/*
 * Sits between a FacebookAdLoader batch and AdManager: it hands the finished list to the caller
 * only while AdManager has no cached list, then stores it as the new cache.
 */
package com.tellevel.goodnight.ads;

import java.util.List;

final class AdListManagerCallback implements AdListCallback {
    final AdManager manager;
    final ListAdCallback callback;

    AdListManagerCallback(AdManager manager, ListAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public final void onAdsLoaded(List list) {
        // When a cache exists, AdManager.loadAds has already given the caller that list, so the
        // fresh one only refreshes the cache.
        if (callback != null && manager.cachedAds == null)
            callback.onListReady(list);
        manager.cachedAds = list;
    }
}
