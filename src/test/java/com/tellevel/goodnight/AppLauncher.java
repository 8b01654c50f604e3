/*
 * Drives the whole app through Robolectric in one long run. It resolves the launcher activity from
 * the manifest, starts each next screen itself from the intent the previous one asked for, and
 * moves the main looper's clock forward so delays, slides and drawers finish. The steps depend on
 * their order: the home pager and panel must be found first, alarms must be saved before the
 * ringing screen, and each settings click assumes the previous click opened the expected page.
 * save numbers the images from one shared counter.
 */
package com.tellevel.goodnight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tellevel.goodnight.alarms.AlarmTestSupport;
import com.tellevel.goodnight.stubs.StandInServer;
import com.tellevel.goodnight.ui.widget.MyViewPager;
import com.tellevel.goodnight.ui.widget.picker.CoolTimePicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a device's launcher would, runs the main looper through what it posts, goes
 * where a new user would tap, and saves each screen it reaches as a PNG under target/screens. Not
 * part of the test run: started by the README's start command (mvn test -Dtest=AppLauncher).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    /**
     * This path is relative to the working directory the run starts in.
     */
    private final File screens = new File("target/screens");

    private int count;

    @Test
    public void launch() throws Exception {
        screens.mkdirs();
        StandInServer.start();
        AlarmTestSupport.setUp(); // the device's alarm tones
        // The activity is resolved from the launcher intent filter, so the run follows whichever
        // activity the manifest marks as the entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity(
                Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).setup().get();
        save(splash, "splash");
        // The splash waits 2000 ms and then slides for 500 ms (see StartupTest), so 3000 ms covers
        // both before follow picks up the main screen.
        idle(3000);
        Activity main = follow(splash);

        // The home pager: the main panel's three pages, the home panel, the ad pages.
        TextView city = main.findViewById(R.id.city_text);
        // Waits up to 50 rounds of 200 ms of looper time plus 50 ms of real sleep, so work on
        // other threads can post its result. The run goes on even if the city text never fills.
        for (int i = 0; i < 50 && city.getText().length() == 0; i++) {
            idle(200);
            Thread.sleep(50);
        }
        ViewPager home = main.findViewById(R.id.page_holder);
        MyViewPager panel = null;
        // The last MyViewPager among the children wins; if there is none, panel stays null and the
        // first setCurrentItem on it throws.
        for (int k = 0; k < home.getChildCount(); k++) {
            if (home.getChildAt(k) instanceof MyViewPager) {
                panel = (MyViewPager) home.getChildAt(k);
            }
        }
        for (int i = 0; i < home.getAdapter().getCount(); i++) {
            home.setCurrentItem(i, false);
            idle(500);
            if (i > 0) {
                save(main, "home-page-" + i);
                continue;
            }
            // Only page 0 holds the panel, so only page 0 gets the three panel shots and the menu
            // touch.
            for (int j = 0; j < 3; j++) {
                panel.setCurrentItem(j, false);
                idle(500);
                save(main, "main-panel-" + j);
            }
            panel.setCurrentItem(1, false);
            idle(300);
            View center = main.findViewById(R.id.center_item);
            // Only ACTION_DOWN is sent; the menu is expected to open on the press itself.
            center.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                    MotionEvent.ACTION_DOWN, center.getWidth() / 2f, center.getHeight() / 2f, 0));
            idle(1000);
            save(main, "arc-menu-open");
        }
        // This restores the screen the guide expects before its activity is followed.
        home.setCurrentItem(0, false);
        panel.setCurrentItem(2, false);
        idle(500);

        // First run: the guide opened over the home screen.
        Activity guide = follow(main);
        save(guide, "guide-step-1");
        guide.findViewById(R.id.buttonStepNext).performClick();
        idle(500);
        save(guide, "guide-step-2");
        guide.findViewById(R.id.buttonStepNext).performClick();
        idle(500);

        // Two alarms, added through the editor, then the list and the ringing screen.
        for (int hour : new int[] {7, 22}) {
            main.findViewById(R.id.button_alarm_clock_add).performClick();
            Activity editor = follow(main);
            Calendar time = Calendar.getInstance();
            time.set(Calendar.HOUR_OF_DAY, hour);
            time.set(Calendar.MINUTE, 30);
            ((CoolTimePicker) editor.findViewById(R.id.time_picker)).setTime(time);
            save(editor, "alarm-editor");
            editor.findViewById(R.id.save_button).performClick();
            idle(500);
        }
        save(main, "alarm-list");
        // The alarms saved above must exist, since launchRinging takes the first one from the
        // database.
        Activity ringing = launchRinging(main);
        save(ringing, "alarm-ringing");

        // Settings, from the status panel's settings button: themes, drawer, sleep pages, about.
        panel.setCurrentItem(0, false);
        idle(500);
        main.findViewById(R.id.settingsButton).performClick();
        Activity settings = follow(main);
        save(settings, "settings-themes");
        // Each save runs 800 ms of frames, so the drawer can finish sliding without a separate
        // idle.
        settings.findViewById(R.id.btn_menu).performClick();
        save(settings, "settings-drawer");
        settings.findViewById(R.id.btn_lang).performClick();
        save(settings, "settings-sleep-habit");
        settings.findViewById(R.id.button_confirm).performClick();
        save(settings, "settings-forced-sleep");
        settings.findViewById(R.id.btn_menu).performClick();
        settings.findViewById(R.id.btn_theme).performClick();
        idle(500);
        ((ViewPager) settings.findViewById(R.id.viewpager)).setCurrentItem(1);
        save(settings, "settings-themes-about");

        // Built directly rather than reached by a click, so it starts with no intent extras.
        save(Robolectric.buildActivity(SettingUpActivity.class).setup().get(), "setup");

        // Pushes: online themes (type 1), then gallery ads (type 2), opened from their notification.
        push("1", "{\"themes\":[{\"name\":\"Aurora\",\"describe\":\"Northern lights\"},"
                + "{\"name\":\"Dune\",\"describe\":\"Warm sand\"}]}");
        save(Robolectric.buildActivity(SettingActivity.class).setup().get(), "settings-online-themes");
        push("2", "{\"notification\":{\"title\":\"New picks\",\"subTitle\":\"Tap to see them\"}}");
        Notification notification = shadowOf(RuntimeEnvironment.getApplication()
                .getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        // getSavedIntent gives the Intent wrapped inside the notification's PendingIntent, which
        // then starts the gallery as a tap would.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Activity gallery = Robolectric.buildActivity(
                Class.forName(open.getComponent().getClassName()).asSubclass(Activity.class), open).setup().get();
        // Forty rounds of 50 ms real sleep plus 50 ms of looper time let background decodes finish
        // and post their results.
        for (int i = 0; i < 40; i++) { // Picasso decodes the ads' images on its own threads
            Thread.sleep(50);
            idle(50);
        }
        save(gallery, "ads-gallery-from-push");
    }

    private static void push(String type, String content) {
        // Robolectric delivers the broadcast through the main looper, so the idle afterwards is
        // what lets receivers run.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("msgType", type).putExtra("msgContent", content));
        idle(100);
    }

    /** The ringing screen of the first saved alarm, as the minute tick would open it. */
    private Activity launchRinging(Activity main) {
        // This throws when no alarm has been saved, so the editor loop must run first.
        Object alarm = com.tellevel.goodnight.core.database.AlarmDatabaseHelper.getAllAlarms().get(0);
        AlarmClockActionActivity.launch(main, (com.tellevel.goodnight.pojos.Alarm) alarm);
        return follow(main);
    }

    /** Starts the activity that the given one asked for, as the system would. */
    private Activity follow(Activity from) {
        // Intents started from the activity are checked first, then those started through the
        // application context. If both are null, or the intent has no component, the next line
        // throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(type, next).setup().get();
        idle(1000);
        return activity;
    }

    private static void idle(long millis) {
        // Moves the looper's fake clock forward and runs every task that falls due, including
        // delayed posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs some frames, so slides and drawers settle, then draws the window into a PNG. */
    private void save(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero size, so a window not yet laid out gives a 1 by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // Forty rounds of 20 ms give 800 ms for animations; the bitmap keeps the last draw.
        for (int frame = 0; frame < 40; frame++) {
            idle(20);
            decor.draw(new Canvas(bitmap));
        }
        // count is incremented before formatting, so the first image is 01-splash.png and the
        // panel's first page is 02-main-panel-0.png.
        File file = new File(screens, String.format("%02d-%s.png", ++count, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
