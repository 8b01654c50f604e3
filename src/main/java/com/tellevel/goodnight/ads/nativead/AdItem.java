/*
 * Wraps one native ad, from either a Facebook NativeAd or an InMobi native ad, in a single model
 * with cover and icon URLs, title and subtitle, which the gallery views read through the getters.
 * Only the Facebook constructor keeps the underlying ad, so registerView can hand a view to it for
 * interaction. Items built any other way leave it null. The active and clicked flags start as true
 * and false, and change only through deactivate and markClicked.
 */
package com.tellevel.goodnight.ads.nativead;

import android.view.View;

import com.facebook.ads.NativeAd;
import com.tellevel.goodnight.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class AdItem {

    private static final String TAG = AdItem.class.getSimpleName();
    /**
     * Set only by the Facebook constructor, and only when the ad passed in is not null.
     */
    private NativeAd nativeAd = null;

    private String coverUrl = null;
    private String iconUrl = null;

    private String title = null;
    private String subtitle = null;

    private boolean active = true;
    private boolean clicked = false;

    public AdItem() {}

    /**
     * Fields fill in order: title, icon. A missing key throws JSONException, which is caught here,
     * so every later field stays null. nativeAd also stays null, so registerView does nothing for
     * these items.
     */
    public AdItem(com.inmobi.ads.InMobiNative ad) {
        try {
            // The ad content is cast to String and parsed as a JSON object, which is expected to
            // hold a title key and an icon object with a url key.
            JSONObject json = new JSONObject((String) ad.getAdContent());
            title = json.getString("title");
            // The content has no cover image (its landingURL is a web page), so coverUrl stays null.
            if (json.getJSONObject("icon") != null ) {
                iconUrl = json.getJSONObject("icon").getString("url");
            } else {
                Logger.error(TAG, "content.getJSONObject(\"icon\") is null!!!");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public AdItem(NativeAd nativeAd) {
        // A null ad leaves every field null, so the card shows empty text and no images, and
        // registerView only logs.
        if (nativeAd == null) {
            Logger.error(TAG, "fb nativeAd is null");
            return;
        }
        this.nativeAd = nativeAd;
        // Each image URL is read only when the SDK returns an image object. Otherwise it stays
        // null, and the views skip loading that image.
        if (nativeAd.getAdIcon() != null) {
            iconUrl = nativeAd.getAdIcon().getUrl();
        } else {
            Logger.error(TAG, "nativeAd.getAdIcon() is null!!!");
        }

        if (nativeAd.getAdCoverImage() != null) {
            coverUrl = nativeAd.getAdCoverImage().getUrl();
        } else {
            Logger.error(TAG, "nativeAd.getAdCoverImage() is null!!!");
        }

        title = nativeAd.getAdTitle();
        subtitle = nativeAd.getAdSubtitle();
    }

    public final String getIconUrl() {
        return iconUrl;
    }

    public final String getTitle() {
        return title;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getCoverUrl() {
        return coverUrl;
    }

    public final boolean isActive() {
        return active;
    }

    public final void deactivate() {
        active = false;
    }

    public final void markClicked() {
        clicked = true;
    }

    public final void registerView(View view) {

        // Items from InMobi content or from a null Facebook ad have no nativeAd, so for them this
        // call only writes a log line.
        if (nativeAd == null) {
            Logger.error(TAG, "nativeAd is null!!!");
            return;
        }

        nativeAd.registerViewForInteraction(view);
    }
}
