/*
 * Receives one ad from AdManager.loadAd: a loaded AdItem, or a failed one with an AdFailure.
 */
package com.tellevel.goodnight.ads;

import com.tellevel.goodnight.ads.nativead.AdItem;

public interface NativeAdCallback {
    void onAdLoaded(AdItem adItem);

    void onAdFailed(AdItem adItem, AdFailure adFailure);
}
