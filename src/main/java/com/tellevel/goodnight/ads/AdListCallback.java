/*
 * Receives the filtered list of loaded ads once a FacebookAdLoader.loadAds batch is complete.
 */
package com.tellevel.goodnight.ads;

import java.util.List;

public interface AdListCallback {
    void onAdsLoaded(List ads);
}
