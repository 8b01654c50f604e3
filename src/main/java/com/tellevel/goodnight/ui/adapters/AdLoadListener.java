/*
 * Receives the result of the native ad request that ThemeListAdapter starts. A loaded ad is stored
 * on the adapter and the list is refreshed, so an extra ad row appears.
 */
package com.tellevel.goodnight.ui.adapters;

import com.tellevel.goodnight.ads.AdFailure;
import com.tellevel.goodnight.ads.NativeAdCallback;
import com.tellevel.goodnight.ads.nativead.AdItem;

final class AdLoadListener implements NativeAdCallback {

    final ThemeListAdapter adapter;

    AdLoadListener(ThemeListAdapter themeListAdapter) {
        adapter = themeListAdapter;
    }

    @Override
    public final void onAdLoaded(AdItem loadedAd) {
        adapter.nativeAd = loadedAd;
        adapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves nativeAd null, so getCount keeps only the theme rows.
     */
    @Override
    public final void onAdFailed(AdItem failedAd, AdFailure failure) {
    }
}
