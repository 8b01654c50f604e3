// Stand-in for the InMobi SDK's native ad (com.inmobi.ads.InMobiNative): load() loads, getAdContent() is the
// ad's content, a JSON string with title, landingURL and icon.url. Loading answers through the listener on the main looper:
// an ad made from a running number, or a failure while the static switch fail is set (tests set it) or before
// the SDK is started. The icon is a platform drawable read through the app's resources (an android.resource URL),
// so showing the ad needs no network.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

import com.inmobi.sdk.InMobiSdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiNative {
    /** While true, every load answers with a failure. */
    public static volatile boolean fail = false;
    private static int count = 0;
    private static final int[] ICONS = {android.R.drawable.star_big_on, android.R.drawable.ic_dialog_map,
            android.R.drawable.ic_dialog_email, android.R.drawable.ic_menu_compass};

    private final NativeAdListener listener;
    private String content = "{}";

    public InMobiNative(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the answer is posted to the main looper. */
    public void load() {
        final boolean failed = fail;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (failed || InMobiSdk.context == null) {
                    listener.onAdLoadFailed(InMobiNative.this, new InMobiAdRequestStatus("No fill"));
                    return;
                }
                int n = ++count;
                try {
                    content = new JSONObject().put("title", "InMobi ad " + n)
                            .put("landingURL", "http://landing.invalid/inmobi/" + n)
                            .put("icon", new JSONObject().put("url",
                                    "android.resource://" + InMobiSdk.context.getPackageName() + "/" + ICONS[n % ICONS.length])).toString();
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                listener.onAdLoadSucceeded(InMobiNative.this);
            }
        });
    }

    /** The ad's content: a JSON string ("{}" before a load). */
    public Object getAdContent() {
        return content;
    }

    /** Hears the ad's load results and its display. */
    public interface NativeAdListener {
        void onAdDismissed();

        void onAdLoadSucceeded(InMobiNative ad);

        void onAdLoadFailed(InMobiNative ad, InMobiAdRequestStatus status);

        void onAdDisplayed();
    }
}
