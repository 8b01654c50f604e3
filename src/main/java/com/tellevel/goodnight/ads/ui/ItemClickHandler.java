/*
 * On a gallery tap, builds a new card for the ad at the tapped position and puts it in place of
 * the card the activity's container holds. The position indexes the same list given to the
 * adapter, so both must keep the same order.
 */
package com.tellevel.goodnight.ads.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;

import java.util.List;

final class ItemClickHandler implements AdapterView.OnItemClickListener {
    final GalleryAdLoader loader;
    final List ads;

    ItemClickHandler(GalleryAdLoader loader, List ads) {
        this.loader = loader;
        this.ads = ads;
    }

    public final void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        Logger.debug(AdsGalleryActivity.TAG, "onItemClick:" + position);
        // A new factory per tap, since each createView inflates and returns a fresh view.
        NativeAdViewFactory factory = new NativeAdViewFactory();
        View card = factory.createView(loader.activity, (AdItem) ads.get(position));
        loader.activity.adContainer.removeAllViews();
        loader.activity.adContainer.addView(card);
    }
}
