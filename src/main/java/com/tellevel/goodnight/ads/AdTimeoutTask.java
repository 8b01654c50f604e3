package com.tellevel.goodnight.ads;

import com.facebook.ads.NativeAd;
import com.tellevel.goodnight.core.HandlerHub;

final class AdTimeoutTask implements Runnable {
    final FacebookAdLoader loader;
    final NativeAd nativeAd;
    final AdCallback callback;

    AdTimeoutTask(FacebookAdLoader loader, NativeAd nativeAd, AdCallback callback) {
        this.loader = loader;
        this.nativeAd = nativeAd;
        this.callback = callback;
    }

    /**
     * Runs on the backup thread eight seconds after loadAd. If this ad is still loading, it
     * destroys the ad and posts the failure to HandlerHub's handler.
     */
    public final void run() {
        if (loader.loading.remove(nativeAd)) {
            nativeAd.destroy();
            if (callback != null)
                HandlerHub.getInstance().getHandler().post(new TimeoutErrorTask(this));
        }
    }
}
