package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;
import com.inmobi.ads.d;
import com.inmobi.ads.p;
import com.inmobi.ads.r;

/**
 * Forwards load results to callback. The no-argument a and b only log.
 */
final class InMobiAdListener implements r {
    final InMobiAdLoader loader;
    final NativeAdCallback callback;

    InMobiAdListener(InMobiAdLoader loader, NativeAdCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    public final void a() {
        Logger.debug(InMobiAdLoader.tag, "onAdDismissed");
    }

    /**
     * Each success wraps the given object in a new AdItem.
     */
    public final void a(p ad) {
        Logger.debug(InMobiAdLoader.tag, "onAdLoadSucceeded");
        AdItem adItem = new AdItem(ad);
        if (callback != null)
            callback.onAdLoaded(adItem);
    }

    /**
     * Every failure passes a new, empty AdFailure; the error detail is only logged.
     */
    public final void a(p ad, d error) {
        Logger.debug(InMobiAdLoader.tag, (new StringBuilder("onAdLoadFailed:")).append(error.b()).toString());
        if (callback != null)
            callback.onAdFailed(new AdItem(ad), new AdFailure());
    }

    public final void b() {
        Logger.debug(InMobiAdLoader.tag, "onAdDisplayed");
    }
}
