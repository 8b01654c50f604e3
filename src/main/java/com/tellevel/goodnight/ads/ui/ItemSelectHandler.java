/*
 * On a change of gallery selection, builds a new card for the ad at the selected position and puts
 * it in place of the container's current card. A tap and a scroll that changes the selection
 * therefore both swap the card. Position indexes the list shared with the adapter.
 */
package com.tellevel.goodnight.ads.ui;

import android.view.View;
import android.widget.AdapterView;

import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.util.Logger;

import java.util.List;

final class ItemSelectHandler implements AdapterView.OnItemSelectedListener {
    final GalleryAdLoader loader;
    final List ads;

    ItemSelectHandler(GalleryAdLoader loader, List ads) {
        this.loader = loader;
        this.ads = ads;
    }

    /**
     * When the selection is cleared, the last card stays in place.
     */
    public final void onNothingSelected(AdapterView<?> adapterView) {}

    public final void onItemSelected(final AdapterView<?> parent, final View view, int position, long id) {
        Logger.debug(AdsGalleryActivity.TAG, "onItemSelected:" + position);
        NativeAdViewFactory factory = new NativeAdViewFactory();
        View card = factory.createView(loader.activity, (AdItem) ads.get(position));
        loader.activity.adContainer.removeAllViews();
        loader.activity.adContainer.addView(card);
    }
}
