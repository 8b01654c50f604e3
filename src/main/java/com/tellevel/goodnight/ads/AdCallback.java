/*
 * Receives the outcome of one Facebook native ad request: no ad, a loaded AdItem, or a failed one.
 */
package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;

public interface AdCallback {
    void onNoAd();

    void onAdLoaded(AdItem adItem);

    void onAdFailed(AdItem adItem);
}
