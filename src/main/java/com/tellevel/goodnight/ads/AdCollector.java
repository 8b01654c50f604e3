/*
 * Collects the results of the 15 requests that FacebookAdLoader.loadAds starts. All 15 collectors
 * share one list, and every loaded or failed AdItem is appended to it. After each append,
 * FacebookAdLoader.notifyIfComplete checks whether the list is full. Once the list holds 15 items,
 * the list callback runs.
 */
package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;

import java.util.ArrayList;

final class AdCollector implements AdCallback {
    final FacebookAdLoader loader;
    final ArrayList ads;
    final int count;
    final AdListCallback callback;

    AdCollector(FacebookAdLoader loader, ArrayList ads, AdListCallback callback) {
        this.loader = loader;
        this.ads = ads;
        // Fixed at 15, the same number of requests loadAds starts; notifyIfComplete fires only
        // when the shared list's size equals this count.
        count = 15;
        this.callback = callback;
    }

    /**
     * Appends nothing, so a request that ends here never counts toward the 15.
     */
    public final void onNoAd() {
    }

    public final void onAdLoaded(AdItem adItem) {
        ads.add(adItem);
        Logger.debug(FacebookAdLoader.tag, (new StringBuilder("myAdArrayList.size:")).append(ads.size()).append(" count:").append(count).toString());
        FacebookAdLoader.notifyIfComplete(callback, ads, count);
    }

    public final void onAdFailed(AdItem adItem) {
        // A failed ad is still appended, marked inactive, so failures count toward the 15;
        // notifyIfComplete strips inactive items before delivery.
        adItem.deactivate();
        ads.add(adItem);
        Logger.debug(FacebookAdLoader.tag, (new StringBuilder("myAdArrayList.size:")).append(ads.size()).append(" count:").append(count).toString());
        FacebookAdLoader.notifyIfComplete(callback, ads, count);
    }
}
