/*
 * Starts one InMobi native ad request per loadAd call, with a fresh InMobiAdListener carrying the
 * caller's NativeAdCallback. Unlike FacebookAdLoader, it sets no time-out and does not store the
 * pending ad.
 */
package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.util.Logger;
import com.inmobi.ads.InMobiNative;

public class InMobiAdLoader {
    static final String tag = InMobiAdLoader.class.getSimpleName();
    private static InMobiAdLoader instance = new InMobiAdLoader();

    private InMobiAdLoader() {
    }

    public static InMobiAdLoader getInstance() {
        return instance;
    }

    public final void loadAd(NativeAdCallback callback) {
        InMobiNative ad = new InMobiNative(new InMobiAdListener(this, callback));
        Logger.debug(tag, "inmobi start to load");
        ad.load();
    }
}
