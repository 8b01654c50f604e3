/*
 * Receives a list of ads from AdManager.loadAds, either the cached list or a fresh batch.
 */
package com.tellevel.goodnight.ads;

import java.util.List;

public interface ListAdCallback {
    void onListReady(List ads);
}
