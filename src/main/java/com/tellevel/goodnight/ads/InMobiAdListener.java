/*
 * Adapts InMobi's native ad events to NativeAdCallback. A success wraps the InMobiNative in an
 * AdItem. A failure wraps it too and adds a new AdFailure; the request status itself only reaches
 * the log. When AdManager falls back to InMobi, the callback is an AdManagerListener, so these
 * results go on to the app's caller and the ad cache.
 */
package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;

/**
 * Forwards load results to callback. onAdDismissed and onAdDisplayed only log.
 */
final class InMobiAdListener implements InMobiNative.NativeAdListener {
    final InMobiAdLoader loader;
    final NativeAdCallback callback;

    InMobiAdListener(InMobiAdLoader loader, NativeAdCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public final void onAdDismissed() {
        Logger.debug(InMobiAdLoader.tag, "onAdDismissed");
    }

    public final void onAdLoadSucceeded(InMobiNative ad) {
        Logger.debug(InMobiAdLoader.tag, "onAdLoadSucceeded");
        // No time-out guards this path; InMobiAdLoader schedules none, so results arrive only
        // through these methods.
        AdItem adItem = new AdItem(ad);
        if (callback != null)
            callback.onAdLoaded(adItem);
    }

    public final void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus error) {
        Logger.debug(InMobiAdLoader.tag, (new StringBuilder("onAdLoadFailed:")).append(error.getMessage()).toString());
        if (callback != null)
            callback.onAdFailed(new AdItem(ad), new AdFailure());
    }

    public final void onAdDisplayed() {
        Logger.debug(InMobiAdLoader.tag, "onAdDisplayed");
    }
}
