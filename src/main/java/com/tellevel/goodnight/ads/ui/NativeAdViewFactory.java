/*
 * Inflates the ad content layout and fills it from one AdItem, using the same binding steps as
 * AdCardView but without a refresh button or reset step. The fields hold only the views from the
 * latest createView call, and each call overwrites them. Callers keep just the returned view, so
 * one instance can be reused for several cards in turn. Theme colors and the card background are
 * applied whether or not an ad was given.
 */
package com.tellevel.goodnight.ads.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.util.Logger;
import com.squareup.picasso.Picasso;

public class NativeAdViewFactory {

    private static final String TAG = NativeAdViewFactory.class.getSimpleName();

    private ImageView coverImage;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconImage;
    private RelativeLayout adContainer;
    private Picasso picasso;

    /**
     * Returns null only when inflation yields null. With a null ad, the themed layout is still
     * returned with its default contents.
     */
    public final View createView(Context context, AdItem ad) {

        picasso = Picasso.with(context);

        View root = null;
        root = LayoutInflater.from(context).inflate(R.layout.ad_content_layout, null);

        if (root == null) {
            return null;
        }

        coverImage = (ImageView)root.findViewById(R.id.cover_image);
        titleView = (TextView)root.findViewById(R.id.title);
        subtitleView = (TextView)root.findViewById(R.id.subtitle);
        iconImage = (ImageView)root.findViewById(R.id.ad_icon);
        adContainer = (RelativeLayout)root.findViewById(R.id.card_container);

        // For example, an InMobi item with a title and icon but no cover logs the missing cover,
        // loads the icon and shows the null subtitle as empty text.
        if (ad != null) {

            try {
                if (!TextUtils.isEmpty(ad.getCoverUrl())) {
                    picasso.load(ad.getCoverUrl()).into(coverImage);
                } else {
                    Logger.error(TAG, "nativeAd don't have coverImage:" + ad.getCoverUrl());
                }

                // The icon loads only when the layout has an ad_icon view and the URL is
                // non-empty. Otherwise the log shows the null or empty URL.
                if (ad != null && iconImage != null && !TextUtils.isEmpty(ad.getIconUrl())) {
                    picasso.load(ad.getIconUrl()).into(iconImage);
                } else {
                    Logger.error(TAG, "nativeAd don't have icon image!" + ad.getIconUrl());
                }
            } catch (Exception ex) {
                Logger.error(TAG, "load nativeAd image exception:" + ad.getCoverUrl());
            }

            titleView.setText(ad.getTitle());
            subtitleView.setText(ad.getSubtitle());
            // Only Facebook-backed items register the container for interaction; for others,
            // AdItem just logs.
            ad.registerView(adContainer);
        }

        titleView.setTextColor(ThemeResources.primaryColor);
        subtitleView.setTextColor(ThemeResources.accentColor);
        adContainer.setBackground(ThemeResources.getCardDrawable());

        return root;
    }
}
