/*
 * Starts Facebook native ad requests, each guarded by an eight-second time-out on HandlerHub's
 * backup thread. loadAd puts the ad in the shared loading set before loading it. The SDK's load or
 * error callback (FacebookAdListener) removes the ad, and the time-out reports a failure only if
 * the ad is still in the set. loadAds runs 15 such requests into AdCollectors that share one list,
 * and notifyIfComplete delivers that list once it is full.
 */
package com.tellevel.goodnight.ads;

import com.facebook.ads.NativeAd;
import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.core.HandlerHub;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class FacebookAdLoader {
    static final String tag = FacebookAdLoader.class.getSimpleName();
    private static FacebookAdLoader instance = new FacebookAdLoader();
    /**
     * The ads still loading: each loadAd adds its own, and that ad's load or error callback or its
     * time-out removes it.
     */
    final Set loading = Collections.synchronizedSet(new HashSet());

    private FacebookAdLoader() {
    }

    public static FacebookAdLoader getInstance() {
        return instance;
    }

    /**
     * Acts only when the size is exactly equal, so it runs once per batch, on the result that
     * fills the list. Example: 12 loaded and 3 failed items make 15; the 3 inactive ones are
     * removed, and the callback gets the same list holding 12.
     */
    static void notifyIfComplete(AdListCallback callback, List adList, int size) {
        if (adList.size() == size && callback != null) {
            Logger.debug(tag, "getFBAdList success");
            // Drop the ads that failed to load before handing the list over
            List adsToBeRemoved = new ArrayList();
            AdItem item;
            for (Iterator iterator = adList.iterator(); iterator.hasNext(); ) {
                item = (AdItem) iterator.next();
                if (!item.isActive()) {
                    adsToBeRemoved.add(item);
                }
            }

            // The list is filtered in place, and the callback receives the shared list itself, not
            // a copy.
            adList.removeAll(adsToBeRemoved);
            callback.onAdsLoaded(adList);
        }
    }

    public final void loadAd(AdCallback callback, String placementId) {
        NativeAd nativeAd = new NativeAd(GoodNightApplication.getAppContext(), placementId);
        nativeAd.setAdListener(new FacebookAdListener(this, nativeAd, callback));
        Logger.debug(tag, "start to loadAd");
        // Added before the time-out is posted and before loading starts, so a callback that
        // arrives at once still finds the ad to remove.
        loading.add(nativeAd);
        // Reports a time-out if the ad is still loading after 8 seconds
        HandlerHub.getInstance().getBackupHandler().postDelayed(new AdTimeoutTask(this, nativeAd, callback), 8000);
        nativeAd.loadAd();
    }

    public final void loadAds(AdListCallback callback, String placementId) {
        // Must match the 15 fixed in AdCollector, because notifyIfComplete compares the shared
        // list's size with that count, not with this one.
        int size = 15;
        ArrayList adList = new ArrayList();

        for (int i = 0; i < size; i++) {
            loadAd(new AdCollector(this, adList, callback), placementId);
        }
    }
}
