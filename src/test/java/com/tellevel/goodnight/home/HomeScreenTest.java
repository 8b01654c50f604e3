/*
 * Exercises the home screen. The first test starts from the activity that resolves for the
 * launcher intent, waits for it to start MainActivity, and swipes its VerticalViewPager down
 * through the main panel, the home panel and the ad page and back up. It checks each page's
 * position on screen, the brightness icon's animation and the home sign's visibility, and that
 * destroying the screen drops the battery receiver. The second test draws CuteSwitchView at two
 * placements with native graphics and compares the pixels. The third times the first-run guide
 * under two sleep modes. swipe, top and pageOf are the helpers that move and measure the pager's
 * pages.
 */
package com.tellevel.goodnight.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tellevel.goodnight.MainActivity;
import com.tellevel.goodnight.NoviceGuideActivity;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.manager.SleepStateMapper;
import com.tellevel.goodnight.ui.widget.CuteSwitchView;
import com.tellevel.goodnight.ui.widget.MyViewPager;
import com.tellevel.goodnight.ui.widget.VerticalViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The home screen's vertical pager of the main panel, the home panel and the ad pages, and the
 * first-run guide it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static void idle(final long millis) {
        // idleFor moves the main looper's clock forward and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A finger moving straight up (pages down) or down (pages up) over most of the pager. */
    private static void swipe(final View pager, final boolean down) {
        // The finger stays at the middle column. For a pager 1000 px high, paging down moves it
        // from 900 to 100 in ten 80 px steps, 20 ms apart.
        final float x = pager.getWidth() / 2f;
        final float from = pager.getHeight() * (down ? 0.9f : 0.1f);
        final float to = pager.getHeight() * (down ? 0.1f : 0.9f);
        final long start = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 20, MotionEvent.ACTION_MOVE, x,
                    from + (to - from) * i / 10, 0));
        }
        // The finger lifts at 220 ms, 20 ms after the last move.
        pager.dispatchTouchEvent(MotionEvent.obtain(start, start + 220, MotionEvent.ACTION_UP, x, to, 0));
        // A second of looper time lets the settling scroll run.
        idle(1000);
        // Two frames drawn: the pager's scroll reaches its end, then completes.
        View root = pager.getRootView();
        // The bitmap matches the root view's size, so drawing covers every page.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        root.draw(canvas);
        root.draw(canvas);
        idle(100);
    }

    /** Top of a view on the screen, after the page transformer has moved it. */
    private static int top(final View view) {
        final int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    private static View pageOf(final View view, final View pager) {
        View page = view;
        // The view must lie inside the pager; the walk stops at the direct child of the pager,
        // which is the page.
        while (page.getParent() != pager) {
            page = (View) page.getParent();
        }
        return page;
    }

    private static boolean hasBatteryReceiver() {
        // The check is true only while a registered receiver's filter has ACTION_BATTERY_CHANGED.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void launchReachesHomeAndPagesDownAndUpThroughPanelsAndAd() throws Exception {
        // With mode 2, the guide does not open (see the last test), so it cannot take the place of
        // the home screen.
        SleepStateMapper.setSleepMode(2);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is found by resolving the launcher intent, so the test starts
        // wherever the app's manifest begins.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        // 2600 ms of looper time lets the first screen start MainActivity.
        idle(2600);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = controller.get();
        idle(500);

        VerticalViewPager pager = main.findViewById(R.id.page_holder);
        // The main panel, the home panel and one page for the ad the stand-in answers with.
        assertEquals(3, pager.getAdapter().getCount());
        View brightnessIcon = main.findViewById(R.id.iconLuminosity);
        View homeSign = main.findViewById(R.id.home_view);
        View mainPage = pageOf(brightnessIcon, pager);
        View homePage = pageOf(homeSign, pager);
        // The pager's top and height are the reference for every position below: the current page
        // sits at pagerTop, and the next page sits one height lower.
        int pagerTop = top(pager);
        int height = pager.getHeight();
        assertTrue(mainPage instanceof MyViewPager);
        assertEquals(3, ((MyViewPager) mainPage).getAdapter().getCount());

        // Opens on the main panel: its status page spins the brightness icon, the home sign is off.
        assertEquals(0, pager.getCurrentItem());
        assertEquals(pagerTop, top(mainPage));
        // The home panel waits one pager height below the main panel.
        assertEquals(pagerTop + height, top(homePage));
        assertNotNull(brightnessIcon.getAnimation());
        assertEquals(View.INVISIBLE, homeSign.getVisibility());

        swipe(pager, true);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(pagerTop, top(homePage));
        // After one page down, the main panel sits one height above the pager.
        assertEquals(pagerTop - height, top(mainPage));
        assertNull(brightnessIcon.getAnimation());
        assertEquals(View.VISIBLE, homeSign.getVisibility());

        swipe(pager, true);
        assertEquals(2, pager.getCurrentItem());
        // The ad page is found through its card container, because its position in the adapter is
        // its only other mark.
        View adPage = pageOf(main.findViewById(R.id.card_container), pager);
        assertEquals(pagerTop, top(adPage));
        // A non-empty title shows that the ad page was filled.
        assertFalse(((TextView) adPage.findViewById(R.id.title)).getText().toString().isEmpty());
        assertEquals(View.INVISIBLE, homeSign.getVisibility());

        swipe(pager, false);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, homeSign.getVisibility());
        swipe(pager, false);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(pagerTop, top(mainPage));
        assertNotNull(brightnessIcon.getAnimation());
        assertEquals(View.INVISIBLE, homeSign.getVisibility());

        // Destroying the screen reaches the status panel, which lets its battery receiver go.
        assertTrue(hasBatteryReceiver());
        // Destroying the screen is what must remove the battery receiver.
        controller.pause().stop().destroy();
        assertFalse(hasBatteryReceiver());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void switchDrawsTheSameWhereverItsParentPlacesIt() {
        // The attribute set gives the switch its two texts without inflating a layout.
        final CuteSwitchView toggle = new CuteSwitchView(RuntimeEnvironment.getApplication(), Robolectric
                .buildAttributeSet().addAttribute(R.attr.leftText, "ON").addAttribute(R.attr.rightText, "OFF").build());
        final Bitmap[] drawn = new Bitmap[2];
        for (int i = 0; i < 2; i++) {
            // i = 0 places the switch at (0, 0, 200, 100) and i = 1 at (150, 60, 350, 160). The
            // size is the same, so each 200 × 100 bitmap must match pixel for pixel.
            toggle.layout(150 * i, 60 * i, 150 * i + 200, 60 * i + 100);
            drawn[i] = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
            toggle.draw(new Canvas(drawn[i]));
        }
        assertTrue(drawn[0].sameAs(drawn[1]));
    }

    @Test
    public void guideOpensOneSecondAfterHomeOnlyWhileNotDone() {
        // Animation frames wait for the clock here, so it moves only as far as the test moves it.
        ShadowChoreographer.setPaused(true);
        SleepStateMapper.setSleepMode(0);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).create().get();
        // At 990 ms no guide has started; 10 ms more, exactly one second, starts it.
        idle(990);
        assertNull(shadowOf(first).getNextStartedActivity());
        idle(10);
        assertEquals(NoviceGuideActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // With mode 2, the guide does not open.
        SleepStateMapper.setSleepMode(2);
        MainActivity done = Robolectric.buildActivity(MainActivity.class).create().get();
        // Two seconds pass without any activity being started.
        idle(2000);
        assertNull(shadowOf(done).getNextStartedActivity());
    }
}
