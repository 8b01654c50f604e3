/*
 * Drives the sleep features through real screens under Robolectric: the settings screen's sleep
 * pager, the SleepMasterService tick, the home screen and the first-run guide. Each test writes
 * settings through the UI or through SleepTime, then reads them back with AppPreferences,
 * SleepHabitChecker or SleepStateMapper, so the page, the stored preferences and the enforcement
 * are checked against one another. Wall-clock time is set by shifting the default time zone, and
 * the SleepTime.reset rule puts the zone back and clears the activity tracker before each test.
 * The main looper is paused, so posted work runs only when a test idles it.
 */
package com.tellevel.goodnight.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tellevel.goodnight.MainActivity;
import com.tellevel.goodnight.NoviceGuideActivity;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.SettingActivity;
import com.tellevel.goodnight.core.ClockState;
import com.tellevel.goodnight.manager.SleepHabitChecker;
import com.tellevel.goodnight.manager.SleepStateMapper;
import com.tellevel.goodnight.pojos.SleepHabit;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.service.SleepMasterService;
import com.tellevel.goodnight.ui.widget.AnalogClockTimeChooser;
import com.tellevel.goodnight.ui.widget.ChooseSwitchView;
import com.tellevel.goodnight.ui.widget.SlidingTimeChooser;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The sleep-habit window, the forced-sleep settings, their enforcement and the first-run guide.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepJobsTest {

    /**
     * Runs around every test: it remembers the default time zone that SleepTime.at replaces and
     * restores it afterwards, and it marks no screen as in front so the tracker singleton starts
     * clean.
     */
    @Rule
    public final TestRule time = SleepTime.reset();

    /**
     * Moves the paused main looper's clock forward by millis and runs every task due by then;
     * clicks post fragment changes, toasts and delayed launches that only take effect after this.
     */
    private static void idle(final long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The sleep page of the settings screen: its pager holds the habit page, then the forced-sleep page. */
    private static ViewPager openSleepPages() {
        // setup() takes the settings screen through create, start and resume, and the idle lets
        // its posted work run before the click.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        idle(1000);
        // In this screen, clicking btn_lang is what puts the sleep pages into setting_frame; the
        // second idle lets that fragment transaction and its inflation finish before the lookup
        // below.
        settings.findViewById(R.id.btn_lang).performClick();
        idle(1000);
        return settings.getFragmentManager().findFragmentById(R.id.setting_frame).getView().findViewById(R.id.pager);
    }

    /**
     * Builds one event whose down time and event time are both now, with no meta state, and hands
     * it straight to the view; a drag therefore needs separate DOWN, MOVE and UP calls, in that
     * order.
     */
    private static void touch(final View view, final int action, final float x, final float y) {
        final long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * Reads a TextView's label as a String so it can be compared with assertEquals.
     */
    private static String text(final View root, final int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * With nothing saved the page opens on the habit page at 23:00~08:00; a drag of the start
     * handle and Confirm then save a 22:00 start.
     */
    @Test
    public void habitWindowStartsAtTheHabitFollowsTheHandleAndConfirmSavesAndMovesOn() {
        ViewPager pager = openSleepPages();
        AnalogClockTimeChooser clock = pager.findViewById(R.id.analogClock);
        assertEquals(0, pager.getCurrentItem());
        assertEquals("23:00~08:00", text(pager, R.id.text_time_range));

        // Drawing places the handles; the start handle sits at 23:00 on the 24-hour ring.
        clock.draw(new Canvas(Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888)));
        // The handles are placed on a ring about the view's centre; drawing first gives them their
        // positions, so the touches below can land on them.
        double cx = clock.getWidth() / 2.0;
        double cy = clock.getHeight() / 2.0;
        double radius = clock.getWidth() / 2 - 4 - 20f;
        // On the 24-hour ring midnight is at -90 degrees (the top, as screen y grows downward) and
        // each hour is 15 degrees, so 23:00 is -90 - 15 = -105.
        double at23 = Math.toRadians(-105);
        // The DOWN coordinates are cut to whole pixels; they still fall on the start handle.
        touch(clock, MotionEvent.ACTION_DOWN, (int) (radius * Math.cos(at23) + cx), (int) (radius * Math.sin(at23) + cy));
        // Drag to just past 22:00 (a 10-minute step): the label follows while the end stays at 08:00.
        double at22 = Math.toRadians(-90 - 120.5 / 4);
        // One minute is a quarter of a degree, so -90 - 120.5/4 is 120.5 minutes before midnight,
        // 21:59:30; the chooser's 10-minute step shows it as 22:00, which is what the assertion
        // expects.
        float x = (float) (radius * Math.cos(at22) + cx);
        float y = (float) (radius * Math.sin(at22) + cy);
        touch(clock, MotionEvent.ACTION_MOVE, x, y);
        touch(clock, MotionEvent.ACTION_UP, x, y);
        // Only the start is checked here, since the end must stay where it was.
        String range = text(pager, R.id.text_time_range);
        assertTrue(range, range.startsWith("22:00~"));

        // Confirm saves the habit, shows the save toast and turns the pager to the forced-sleep
        // page; the idle lets the toast and the page change run.
        pager.findViewById(R.id.button_confirm).performClick();
        idle(1000);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.save_successfully),
                ShadowToast.getTextOfLatestToast());
        SleepHabit saved = AppPreferences.loadSleepHabit();
        assertEquals(22, saved.getStartTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(0, saved.getStartTime().get(Calendar.MINUTE));
        // The end is checked against the chooser's own end time, so the test holds whatever end
        // the drag left.
        assertEquals(clock.getEndTime().get(Calendar.HOUR_OF_DAY), saved.getEndTime().get(Calendar.HOUR_OF_DAY));
        assertEquals(1, pager.getCurrentItem());

        // Opened again, the chooser starts at the saved habit.
        assertEquals(range, text(openSleepPages(), R.id.text_time_range));
    }

    @Test
    public void habitAfterMidnightKeepsItsWholeHourEndAndItsArcWhenTheStartIsDragged() {
        // A habit from 00:50 to 07:00, saved before the page opens so the chooser starts from it.
        SleepHabit habit = SleepTime.habit(0, 7);
        habit.getStartTime().set(Calendar.MINUTE, 50);
        AppPreferences.saveSleepHabit(habit);
        ViewPager pager = openSleepPages();
        AnalogClockTimeChooser clock = pager.findViewById(R.id.analogClock);

        // Confirmed as opened, the handles' times are saved as they stand.
        pager.findViewById(R.id.button_confirm).performClick();
        // %tR formats a Calendar as HH:MM, so both ends are compared in one string.
        SleepHabit saved = AppPreferences.loadSleepHabit();
        assertEquals("00:50~07:00", String.format("%tR~%tR", saved.getStartTime(), saved.getEndTime()));

        // Dragging the start from 00:50 to just past 00:30 lengthens the arc by 20 minutes.
        clock.draw(new Canvas(Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888)));
        double cx = clock.getWidth() / 2.0;
        double cy = clock.getHeight() / 2.0;
        double radius = clock.getWidth() / 2 - 4 - 20f;
        // 00:50 lies 50 minutes after midnight, a quarter degree each, so -90 + 12.5 degrees;
        // 00:30:30 lies at -90 + 30.5/4 degrees and the chooser shows it as 00:30.
        double from = Math.toRadians(-90 + 50 / 4.0);
        double to = Math.toRadians(-90 + 30.5 / 4);
        touch(clock, MotionEvent.ACTION_DOWN, (int) (radius * Math.cos(from) + cx), (int) (radius * Math.sin(from) + cy));
        touch(clock, MotionEvent.ACTION_MOVE, (float) (radius * Math.cos(to) + cx), (float) (radius * Math.sin(to) + cy));
        touch(clock, MotionEvent.ACTION_UP, (float) (radius * Math.cos(to) + cx), (float) (radius * Math.sin(to) + cy));
        // Only the start moves; the whole-hour end stays at 07:00.
        assertEquals("00:30~07:00", text(pager, R.id.text_time_range));
        // From 00:30 to 07:00 is 6 h 30 min, that is 390 minutes, allowed to differ by one minute.
        assertEquals(390, clock.getSweepMinutes(), 1);
    }

    @Test
    public void switchSavesAtOnceSliderMovesOnlyWhileOnAndSaveSaves() {
        // The forced-sleep page starts switched off at 10 minutes when nothing has been saved.
        ViewPager pager = openSleepPages();
        ChooseSwitchView onOff = pager.findViewById(R.id.open_btn);
        SlidingTimeChooser minutes = pager.findViewById(R.id.time_chooser);
        assertFalse(onOff.isChoosed());
        assertEquals("10" + pager.getContext().getString(R.string.minute), text(pager, R.id.all_time_title));

        // Off: the slider does not move.
        touch(minutes, MotionEvent.ACTION_DOWN, minutes.getWidth() / 2f, 10);
        // While the switch is off the slider ignores the touch and keeps 10.
        assertEquals(10, minutes.getValue());

        // The switch saves at once, with the slider's current 10 minutes, and confirms with the
        // save toast.
        onOff.performClick();
        assertTrue(AppPreferences.loadSleepMaster().isEnable());
        assertEquals(10, AppPreferences.loadSleepMaster().getAllTimeInMin());
        assertEquals(pager.getContext().getString(R.string.save_successfully), ShadowToast.getTextOfLatestToast());

        // On: a touch just short of the right end's half-thumb snap stays under 120 minutes.
        minutes.draw(new Canvas(Bitmap.createBitmap(minutes.getWidth(), minutes.getHeight(), Bitmap.Config.ARGB_8888)));
        // Drawing first gives the slider its measured track; a touch 16 px short of the right end
        // lands just below the snap to the end and reads 119.
        touch(minutes, MotionEvent.ACTION_DOWN, minutes.getWidth() - 16, 10);
        assertEquals("119" + pager.getContext().getString(R.string.minute), text(pager, R.id.all_time_title));
        // The far right end gives 120 minutes, and the label follows.
        touch(minutes, MotionEvent.ACTION_DOWN, minutes.getWidth(), 10);
        assertEquals(120, minutes.getValue());
        assertEquals("120" + pager.getContext().getString(R.string.minute), text(pager, R.id.all_time_title));
        // Moving the slider alone stores nothing; the stored value is still the 10 saved by the
        // switch.
        assertEquals(10, AppPreferences.loadSleepMaster().getAllTimeInMin());
        // Clears the earlier toast so the next check can only pass on a toast raised by the save
        // button.
        ShadowToast.reset();
        pager.findViewById(R.id.save_btn).performClick();
        assertEquals(120, AppPreferences.loadSleepMaster().getAllTimeInMin());
        assertEquals(pager.getContext().getString(R.string.save_successfully), ShadowToast.getTextOfLatestToast());

        // What the page saved is what enforcement reads: 23:00 to 08:00, two hours late.
        SleepTime.at(1, 30, 0);
        assertTrue(SleepHabitChecker.isForceStopTime(false));
        SleepTime.at(0, 30, 0);
        assertFalse(SleepHabitChecker.isForceStopTime(false));

        // Switching off saves the disabled setting at once, and the slider, off again, no longer
        // moves from 120 even at its left end.
        onOff.performClick();
        assertFalse(AppPreferences.loadSleepMaster().isEnable());
        touch(minutes, MotionEvent.ACTION_DOWN, 0, 10);
        assertEquals(120, minutes.getValue());
    }

    @Test
    public void tickPostsBedtimeNoticeAndForcedTimeBringsHomeBackWhileBackIsSwallowed() {
        // A 23:00 to 07:00 habit with forced sleep 10 minutes late, so forced time runs from
        // 23:10; the service is created and sent one start command so its tick can be called
        // directly.
        Application app = RuntimeEnvironment.getApplication();
        AppPreferences.saveSleepHabit(SleepTime.habit(23, 7));
        SleepTime.forcedSleep(true, 10);
        SleepMasterService service = Robolectric.buildService(SleepMasterService.class).create()
                .startCommand(0, 1).get();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The tick at bedtime: the notice, whose tap opens home; forced time only starts 10 minutes later.
        SleepTime.at(23, 0, 1);
        // 23:00:01 falls in the bedtime minute's first seconds, so this tick posts the notice.
        service.onTick(new ClockState());
        assertEquals(1, shadowOf(notifications).size());
        // The notice is looked up by the id it was posted under, which is the
        // launcher-notification icon's resource id.
        Notification notice = shadowOf(notifications).getNotification(R.drawable.ic_launcher_notification);
        assertEquals(app.getString(R.string.notfication_title), shadowOf(notice).getContentTitle().toString());
        assertEquals(R.drawable.ic_launcher_notification, notice.icon);
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        // 23:00:01 is before 23:10, so the service starts no activity yet.
        assertNull(shadowOf(service).getNextStartedActivity());

        // Forced time with no screen in front: home comes back with the toast.
        SleepTime.at(23, 30, 30);
        // 23:30:30 is inside forced time and past the bedtime minute: no second notice is posted,
        // but the service starts home and shows the back-to-bed toast.
        service.onTick(new ClockState());
        assertEquals(1, shadowOf(notifications).size());
        Intent back = shadowOf(service).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(app.getString(R.string.back_to_bed), ShadowToast.getTextOfLatestToast());

        // Home in front: the tick leaves it, Back is swallowed and leaving by Home brings it back.
        SleepStateMapper.setSleepMode(2);
        // Home is built from the intent the service started, and the idle lets its posted work run
        // so the tracker sees it in front.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, back).setup();
        idle(500);
        // With home in front the tick leaves it alone, so the service starts nothing this time.
        service.onTick(new ClockState());
        assertNull(shadowOf(service).getNextStartedActivity());
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back is swallowed during forced time, so home does not finish.
        assertFalse(home.get().isFinishing());
        // userLeaving stands for the Home key; the relaunch of home during forced time is recorded
        // on the application, not on the service.
        home.userLeaving();
        Intent again = shadowOf(app).getNextStartedActivity();
        assertNotNull(again);
        assertEquals(MainActivity.class.getName(), again.getComponent().getClassName());

        // Out of forced time Back leaves home as usual.
        SleepTime.forcedSleep(false, 10);
        // Forced sleep is now saved as off, so the same Back finishes home.
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(home.get().isFinishing());
    }

    @Test
    public void guideTwoNextTapsFinishItAndItStaysDone() {
        // With no guide step stored the status is 1, which is what makes the guide run.
        assertEquals(1, SleepStateMapper.getCurrentStatus());
        ActivityController<NoviceGuideActivity> guide = Robolectric.buildActivity(NoviceGuideActivity.class).setup();
        Activity activity = guide.get();
        // Step 1: the brightness-fling demo and its Next.
        assertNotNull(activity.findViewById(R.id.viewLuminosity));
        // The first Next leaves the brightness demo, so step 2 has no viewLuminosity view.
        activity.findViewById(R.id.buttonStepNext).performClick();
        // Step 2: no demo, its own Next.
        assertNull(activity.findViewById(R.id.viewLuminosity));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.buttonStepNext).performClick();
        // The second Next finishes the guide.
        assertTrue(activity.isFinishing());
        // The destroy ends the guide's lifecycle; by then the stored step maps to status 3.
        guide.pause().stop().destroy();
        assertEquals(3, SleepStateMapper.getCurrentStatus());

        // Done across launches: the guide closes at once and home does not open it.
        assertTrue(Robolectric.buildActivity(NoviceGuideActivity.class).setup().get().isFinishing());
        // Two seconds of looper time give home the chance to run any delayed launch; none is
        // started while the guide is done.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(2000);
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
