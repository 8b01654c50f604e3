/*
 * Receives the native ad result for the home page: on success it builds a view for the ad, appends
 * it as the last pager page and refreshes the adapter; failures are ignored.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;

import com.tellevel.goodnight.ads.AdFailure;
import com.tellevel.goodnight.ads.NativeAdCallback;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.ads.ui.NativeAdViewFactory;

final class AdLoadCallback implements NativeAdCallback {

    final HomePageBuilder owner;

    final Context context;

    AdLoadCallback(HomePageBuilder homePageBuilder, Context context) {
        owner = homePageBuilder;
        this.context = context;
    }

    @Override
    public final void onAdLoaded(AdItem adItem) {
        owner.adView = new NativeAdViewFactory().createView(context, adItem);
        owner.pages.add(owner.adView);
        // pagerAdapter is set in createView before the ad load starts, and this call lets the
        // pager see the new page.
        owner.pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onAdFailed(AdItem adItem, AdFailure adFailure) {

    }
}
