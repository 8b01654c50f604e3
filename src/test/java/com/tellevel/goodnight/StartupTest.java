/*
 * Checks in one test that the application registers itself as the app context and starts both
 * services, that the splash title takes the theme's accent colour, and that the splash starts
 * MainActivity and finishes only after its delay. It does this by moving the main looper's clock
 * in two steps.
 */
package com.tellevel.goodnight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tellevel.goodnight.service.DaemonService;
import com.tellevel.goodnight.service.SleepMasterService;
import com.tellevel.goodnight.theme2.ThemeResources;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application's start and the splash screen's hand-over to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void applicationStartsItsServicesAndSplashHandsOverToMain() {
        GoodNightApplication app = (GoodNightApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, GoodNightApplication.getAppContext());

        List<String> started = new ArrayList<>();
        // Drains the queue of started services. Only membership is checked, not order, and the
        // list's text becomes the failure message.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null;) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(SleepMasterService.class.getName()));
        assertTrue(started.toString(), started.contains(DaemonService.class.getName()));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView title = splash.findViewById(R.id.splash_title);
        assertEquals(ThemeResources.accentColor, title.getCurrentTextColor());

        // Nothing moves before the 2 s delay; the slide lasts 500 ms, then MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        // getNextStartedActivity removes the intent from the queue, so null means the splash has
        // not asked for anything yet.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash must finish itself after starting MainActivity, so that Back does not return
        // to it.
        assertTrue(splash.isFinishing());
    }
}
