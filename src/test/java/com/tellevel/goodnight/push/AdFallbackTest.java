/*
 * Tests ad loading under Robolectric by steering the Facebook and InMobi network classes through
 * the static switches NativeAd.answer and InMobiNative.fail. Each load is followed by draining the
 * main looper so the networks' answers reach a shared recording callback. Tests read the outcomes
 * from results in arrival order, so each assertion indexes by load number. Time-out cases need
 * both virtual looper time and real sleeps, because the time-out fires on another thread and posts
 * back to the main looper. tearDown restores the switches so one test's setting does not carry
 * over into the next.
 */
package com.tellevel.goodnight.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.inmobi.ads.InMobiNative;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.ads.AdCallback;
import com.tellevel.goodnight.ads.AdFailure;
import com.tellevel.goodnight.ads.AdManager;
import com.tellevel.goodnight.ads.FacebookAdLoader;
import com.tellevel.goodnight.ads.NativeAdCallback;
import com.tellevel.goodnight.ads.nativead.AdItem;
import com.tellevel.goodnight.ads.ui.AdCardView;
import com.tellevel.goodnight.ads.ui.NativeAdViewFactory;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Ads: AdManager.loadAd asks Facebook first and falls back to InMobi when Facebook fails or
 * does not answer within 8 s; the ad card's refresh button loads a new ad into the card.
 */
@RunWith(RobolectricTestRunner.class)
public class AdFallbackTest {

    /** What reached the caller: the ad titles, "failed" for a failure. */
    private final List<String> results = new ArrayList<>();
    /**
     * Set by every successful AdManager load so a test can inspect fields beyond the title; it
     * stays null until a load succeeds.
     */
    private AdItem lastAd;

    /**
     * Shared by all AdManager loads: a success appends the title and a failure appends "failed",
     * so results.size() counts the loads that were answered.
     */
    private final NativeAdCallback callback = new NativeAdCallback() {
        @Override
        public void onAdLoaded(AdItem adItem) {
            lastAd = adItem;
            results.add(adItem.getTitle());
        }

        @Override
        public void onAdFailed(AdItem adItem, AdFailure adFailure) {
            results.add("failed");
        }
    };

    /**
     * Restores the default answers (Facebook loads, InMobi succeeds) that every test starts from.
     */
    @After
    public void tearDown() {
        NativeAd.answer = NativeAd.LOADED;
        InMobiNative.fail = false;
    }

    @Test
    public void facebookFirstThenInMobiOnError() {
        load();
        assertTrue(results.toString(), results.get(0).startsWith("Stand-in ad #"));

        // Both networks fail: the caller hears of it (and the fallback cache is cleared).
        NativeAd.answer = NativeAd.ERROR;
        // With both networks set to fail, the second load must end in exactly one failure at index
        // 1.
        InMobiNative.fail = true;
        load();
        assertEquals("failed", results.get(1));

        // InMobi works again while Facebook still errors, so the third result must come from
        // InMobi, and a size of 3 shows that each load was answered once.
        InMobiNative.fail = false;
        load();
        assertTrue(results.toString(), results.get(2).startsWith("InMobi ad "));
        assertEquals(3, results.size());
    }

    @Test
    public void inMobiAdReachesTheCallerThoughAnAdIsCached() {
        // The first load leaves a Facebook ad cached. The second load, with Facebook erroring,
        // must still hand over InMobi's ad rather than stay silent.
        load();
        NativeAd.answer = NativeAd.ERROR;
        load();
        assertEquals(2, results.size());
        assertTrue(results.toString(), results.get(1).startsWith("InMobi ad "));
        // Its landing page is no cover image.
        assertEquals(null, lastAd.getCoverUrl());
    }

    @Test
    public void inMobiAfterFacebookTimesOut() throws InterruptedException {
        // Clears the fallback cache.
        NativeAd.answer = NativeAd.ERROR;
        InMobiNative.fail = true;
        // The load with both networks failing only empties the cache; its "failed" is cleared so
        // the time-out path starts from nothing.
        load();
        results.clear();

        NativeAd.answer = NativeAd.NO_ANSWER;
        InMobiNative.fail = false;
        AdManager.getInstance().loadAd(callback, "placement");
        // 7900 ms of virtual time stops just short of the 8 s deadline, and the real sleep gives
        // the backup thread its chance. Empty results then show that nothing fired early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7900));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), results);

        // The time-out runs on the backup thread and posts the failure to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Polls up to 100 times at 20 ms, about 2 s of real time, until the failure posted from
        // the backup thread and InMobi's answer have arrived.
        for (int i = 0; i < 100 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one result means the caller got InMobi's ad and no separate failure for the
        // timed-out Facebook request.
        assertEquals(1, results.size());
        assertTrue(results.toString(), results.get(0).startsWith("InMobi ad "));
    }

    @Test
    public void aTimeOutFailsOnlyItsOwnLoad() throws InterruptedException {
        // A batch that never answers, and a single load that answers at once.
        NativeAd.answer = NativeAd.NO_ANSWER;
        // The batch load records only how many ads its list holds, so a timed-out batch shows up
        // as "batch of 0".
        FacebookAdLoader.getInstance().loadAds(ads -> results.add("batch of " + ads.size()), "placement");
        // The switch is read per load, so flipping it here makes the single load that follows
        // answer at once while the batch stays silent.
        NativeAd.answer = NativeAd.LOADED;
        FacebookAdLoader.getInstance().loadAd(recorder(), "placement");
        // The single load's "loaded" comes first, and after the 8 s pass the batch gets an empty
        // list. No "failed" appears for the load that already answered.
        timeOut(2);
        assertEquals(List.of("loaded", "batch of 0"), results);

        // A load that answered, then one that does not answer within the 8 s.
        results.clear();
        FacebookAdLoader.getInstance().loadAd(recorder(), "placement");
        shadowOf(Looper.getMainLooper()).idle();
        NativeAd.answer = NativeAd.NO_ANSWER;
        FacebookAdLoader.getInstance().loadAd(recorder(), "placement");
        timeOut(2);
        // Only the load that never answered is failed; the earlier answered load keeps its single
        // "loaded".
        assertEquals(List.of("loaded", "failed"), results);
    }

    @Test
    public void refreshButtonLoadsANewAdIntoTheCard() {
        // A card built from an empty AdItem starts with an empty title.
        View card = new AdCardView().createView(RuntimeEnvironment.getApplication(), new AdItem());
        TextView title = card.findViewById(R.id.title);
        assertEquals("", title.getText().toString());

        // The click lands on the touch area, which starts an animation on refresh_icon. After
        // idling, the new ad fills the title and the animation is cleared.
        card.findViewById(R.id.refresh_icon_touchp).performClick();
        assertTrue(card.findViewById(R.id.refresh_icon).getAnimation() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(title.getText().toString(), title.getText().toString().startsWith("Stand-in ad #"));
        assertEquals(null, card.findViewById(R.id.refresh_icon).getAnimation());
    }

    @Test
    public void cardsForNoAdAreBuiltEmpty() {
        // A null item must still yield a view from both builders.
        assertNotNull(new NativeAdViewFactory().createView(RuntimeEnvironment.getApplication(), null));
        assertNotNull(new AdCardView().createView(RuntimeEnvironment.getApplication(), null));
    }

    /** Records a Facebook load's outcome in results. */
    private AdCallback recorder() {
        // FacebookAdLoader takes this AdCallback rather than NativeAdCallback; onNoAd records
        // nothing, so only loads and failures count.
        return new AdCallback() {
            public void onNoAd() {}
            public void onAdLoaded(AdItem adItem) { results.add("loaded"); }
            public void onAdFailed(AdItem adItem) { results.add("failed"); }
        };
    }

    /** Runs the 8 s time-outs on the backup thread and what they post, till results has count. */
    private void timeOut(int count) throws InterruptedException {
        // 8100 ms of virtual time passes the 8 s deadline. The loop then waits up to about 2 s of
        // real time for count results, and the last sleep and idle catch anything posted late, so
        // a stray extra result shows up in the caller's assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(8100));
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One AdManager.loadAd, with the networks' answers run. */
    private void load() {
        AdManager.getInstance().loadAd(callback, "placement");
        // idle runs only tasks already due without moving the clock, so pending time-outs never
        // fire here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
