/*
 * Receives the loaded ad list and sets it as the gallery's adapter. When the list has items, it
 * also shows a first card and installs the tap and selection handlers. Both handlers keep this
 * loader to reach the activity and its card container.
 */
package com.tellevel.goodnight.ads.ui;

import android.view.View;

import com.tellevel.goodnight.ads.ListAdCallback;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.martinappl.components.ui.containers.FeatureCoverFlow;

import java.util.List;

final class GalleryAdLoader implements ListAdCallback {
    final AdsGalleryActivity activity;

    final FeatureCoverFlow flow;

    GalleryAdLoader(AdsGalleryActivity activity, FeatureCoverFlow flow) {
        this.activity = activity;
        this.flow = flow;
    }

    public final void onListReady(List nativeAds) {
        AdsAdapter adapter = new AdsAdapter(activity, nativeAds);
        flow.setAdapter(adapter);

        // The adapter is set even for a null or empty list, which it reports as zero items. The
        // card and listeners are set up only when there is at least one ad.
        if (nativeAds != null && nativeAds.size() > 0) {

            // With 1 ad the index is min(1, 0) = 0; with 5 ads it is min(1, 4) = 1.
            NativeAdViewFactory factory = new NativeAdViewFactory();
            // show the second ad, or the only one when just one was loaded
            View card = factory.createView(activity, (AdItem) nativeAds.get(Math.min(1, nativeAds.size() - 1)));

            // Clearing first keeps exactly one card in the container.
            activity.adContainer.removeAllViews();
            activity.adContainer.addView(card);

            flow.setOnItemClickListener(new ItemClickHandler(this, nativeAds));
            flow.setOnItemSelectedListener(new ItemSelectHandler(this, nativeAds));
        }
    }
}
