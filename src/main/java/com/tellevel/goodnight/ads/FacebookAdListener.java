/*
 * Turns the Facebook SDK's callbacks for one NativeAd into AdCallback calls. On a load or an
 * error, the listener first takes the ad out of FacebookAdLoader.loading, then wraps it in an
 * AdItem and reports it. FacebookAdLoader.loadAd makes one listener per request and sets it on
 * that ad, so the stored nativeAd is what gets wrapped; the Ad argument is not read.
 */
package com.tellevel.goodnight.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;

final class FacebookAdListener implements AdListener {
    final FacebookAdLoader loader;
    final NativeAd nativeAd;
    final AdCallback callback;

    FacebookAdListener(FacebookAdLoader loader, NativeAd nativeAd, AdCallback callback) {
        this.loader = loader;
        this.nativeAd = nativeAd;
        this.callback = callback;
    }

    /**
     * A click builds and discards an AdItem and reports onNoAd, which both AdCallback
     * implementations here ignore.
     */
    public final void onAdClicked(Ad ad) {
        Logger.debug(FacebookAdLoader.tag, "onAdClicked");
        new AdItem(nativeAd);
        if (callback != null)
            callback.onNoAd();
    }

    public final void onAdLoaded(Ad ad) {
        Logger.debug(FacebookAdLoader.tag, "onAdLoaded");
        // Removing this ad from loading makes its pending AdTimeoutTask do nothing.
        loader.loading.remove(nativeAd);
        AdItem adItem = new AdItem(nativeAd);
        if (callback != null)
            callback.onAdLoaded(adItem);
    }

    public final void onError(Ad ad, AdError error) {
        Logger.error(FacebookAdLoader.tag, "onError:" + error.getErrorMessage());
        // Taking the ad out of loading here keeps the pending time-out from reporting a second
        // failure for the same request.
        loader.loading.remove(nativeAd);
        // The failed ad is still wrapped so that AdCollector can count it; AdCollector deactivates
        // it before storing it.
        AdItem adItem = new AdItem(nativeAd);
        if (callback != null)
            callback.onAdFailed(adItem);
    }
}
