/*
 * Holds the image view of one recycled gallery item; AdsAdapter stores it as the item view's tag.
 */
package com.tellevel.goodnight.ads.ui;

import android.widget.ImageView;

final class ViewHolder {
    final AdsAdapter adapter;

    public ImageView image;

    ViewHolder(AdsAdapter adapter) {
        this.adapter = adapter;
    }
}
