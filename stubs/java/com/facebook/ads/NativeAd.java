// Stand-in for the Facebook Audience Network SDK's NativeAd (com.facebook.ads.NativeAd). loadAd answers through
// the listener on the main looper as the static switch answer says (tests set it): an ad made from the placement
// id and a running number (LOADED), an error (ERROR), or nothing at all, as when the network hangs (NO_ANSWER).
// Its images are platform drawables read through the app's resources (android.resource URLs), so showing the ad
// needs no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class NativeAd implements Ad {
    public static final int LOADED = 0;
    public static final int ERROR = 1;
    public static final int NO_ANSWER = 2;
    /** How the next loads answer. */
    public static volatile int answer = LOADED;
    private static int count = 0;
    private static final int[] IMAGES = {android.R.drawable.ic_dialog_map, android.R.drawable.star_big_on,
            android.R.drawable.ic_dialog_email, android.R.drawable.ic_dialog_info, android.R.drawable.ic_menu_camera,
            android.R.drawable.ic_dialog_alert, android.R.drawable.ic_menu_gallery, android.R.drawable.ic_menu_compass,
            android.R.drawable.ic_menu_mylocation};

    private final String resources;
    private final String placementId;
    private AdListener listener;
    private boolean destroyed = false;
    private String title;
    private String subtitle;
    private Image icon;
    private Image cover;

    public NativeAd(Context context, String placementId) {
        this.resources = "android.resource://" + context.getPackageName() + "/";
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final int mode = answer;
        if (mode == NO_ANSWER) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                if (mode == ERROR) {
                    listener.onError(NativeAd.this, new AdError(1001, "No fill"));
                    return;
                }
                int n = ++count;
                title = "Stand-in ad #" + n;
                subtitle = "for " + placementId;
                icon = new Image(resources + IMAGES[n % IMAGES.length]);
                cover = new Image(resources + IMAGES[(n + 4) % IMAGES.length]);
                listener.onAdLoaded(NativeAd.this);
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public String getAdTitle() {
        return title;
    }

    public String getAdSubtitle() {
        return subtitle;
    }

    public Image getAdIcon() {
        return icon;
    }

    public Image getAdCoverImage() {
        return cover;
    }

    /** A click on the view reaches the listener's onAdClicked. */
    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(NativeAd.this);
                }
            }
        });
    }

    /** One of the ad's images. */
    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
