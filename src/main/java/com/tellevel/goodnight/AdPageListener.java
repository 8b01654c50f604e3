/*
 * Native-ad callback for the theme preview pager. Whether an item loads or fails, the activity's
 * side panel builds a view for it. That view is appended to the shared page list, and then the
 * adapter is refreshed.
 */
package com.tellevel.goodnight;

import com.tellevel.goodnight.ads.NativeAdCallback;
import com.tellevel.goodnight.ads.AdFailure;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.ui.adapters.ThemePreviewPagerAdapter;

import java.util.List;

/**
 * Loaded and failed ads are handled the same way: the item still gets a view appended. The pager
 * therefore gains one page per request either way.
 */
final class AdPageListener implements NativeAdCallback {
    
    final MainActivity activity;
    final List pages;
    final ThemePreviewPagerAdapter adapter;

    AdPageListener(
            final MainActivity activity,
            final List pages,
            final ThemePreviewPagerAdapter adapter) {
        this.activity = activity;
        this.pages = pages;
        this.adapter = adapter;
    }

    @Override
    public final void onAdLoaded(final AdItem item) {
        pages.add(activity.sidePanel.createView(activity, item));
        // Needed after every add so the adapter picks up the new page count.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAdFailed(
            final AdItem item, final AdFailure cause) {
        // cause is ignored, so a failed item goes through the same view building as a loaded one.
        pages.add(activity.sidePanel.createView(activity, item));
        adapter.notifyDataSetChanged();
    }

}
