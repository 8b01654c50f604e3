/*
 * Builds a refreshable ad card from a layout and fills it from an AdItem. createView clears state
 * from any earlier call and inflates the layout. It then looks up the child views, wires the
 * refresh button to a RefreshClickListener and binds the ad. RefreshCallback calls bindAd again
 * when a refresh finishes, reusing the views and Picasso instance that createView set up, so
 * createView must run first. stopAnimation halts the spinning refresh icon started on click.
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

public class AdCardView {

    private static final String TAG = AdCardView.class.getSimpleName();

    private ImageView coverImage;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconImage;
    private RelativeLayout adContainer;
    private Picasso picasso;
    private AdItem ad = null;
    protected Context context;
    View view;
    public static void prepare() {}

    /**
     * Images load through Picasso into the card's image views. The cover or icon is skipped with a
     * log line when its URL is null or empty. A null ad leaves every view as it was.
     */
    final void bindAd(final AdItem ad) {
        if (ad != null) {
            try {
                if (!TextUtils.isEmpty(ad.getCoverUrl())) {
                    picasso.load(ad.getCoverUrl()).into(coverImage);
                } else {
                    Logger.error(TAG, "nativeAd don't have coverImage:" + ad.getCoverUrl());
                }

                if (ad != null && iconImage != null && !TextUtils.isEmpty(ad.getIconUrl())) {
                    picasso.load(ad.getIconUrl()).into(iconImage);
                } else {
                    Logger.error(TAG, "nativeAd don't have icon image!" + ad.getIconUrl());
                }
            } catch (Exception ex) {
                Logger.error(TAG, "load nativeAd image exception:" + ad.getCoverUrl());
            }

            // A null title or subtitle shows as empty text.
            titleView.setText(ad.getTitle());
            subtitleView.setText(ad.getSubtitle());
            // Only Facebook-backed items register the card container; others log inside AdItem.
            ad.registerView(adContainer);
        }
    }

    public static void release() {
    }

    public final View createView(Context context, final AdItem ad) {

        // References from an earlier call are dropped, so calling createView again on the same
        // instance starts fresh.
        if (this.ad != null) {
            this.ad = null;
        }

        coverImage = null;
        iconImage = null;

        // Stops the old refresh icon's spin before refreshIcon is replaced by the newly inflated
        // one below.
        stopAnimation();

        view = null;

        this.context = context;
        picasso = Picasso.with(context);

        this.ad = ad;

        // Inflated with no parent; the caller attaches the returned view.
        view = LayoutInflater.from(context).inflate(R.layout.ad_gallery_content_layout, null);

        if (view == null) {
            return null;
        }

        coverImage = (ImageView)view.findViewById(R.id.cover_image);
        titleView = (TextView)view.findViewById(R.id.title);
        subtitleView = (TextView)view.findViewById(R.id.subtitle);
        iconImage = (ImageView)view.findViewById(R.id.ad_icon);
        refreshIcon = (ImageView)view.findViewById(R.id.refresh_icon);
        refreshButton = view.findViewById(R.id.refresh_icon_touchp);
        adContainer = (RelativeLayout)view.findViewById(R.id.card_container);

        // The listener keeps this card, so a refresh binds its result back into this instance's
        // views.
        refreshButton.setOnClickListener(new RefreshClickListener(this));

        bindAd(this.ad);

        titleView.setTextColor(ThemeResources.primaryColor);
        subtitleView.setTextColor(ThemeResources.accentColor);
        adContainer.setBackground(ThemeResources.getCardDrawable());

        return view;
    }

    final void stopAnimation() {
        if (refreshIcon != null) {
            refreshIcon.clearAnimation();
        }
    }

    /**
     * Package-visible refreshIcon lets RefreshClickListener start the rotation on it directly.
     */
    private View refreshButton;
    ImageView refreshIcon;
}
