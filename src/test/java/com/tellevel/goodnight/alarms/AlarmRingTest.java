/*
 * Follows an alarm from a minute tick through ClockService and AlarmClockManager to the ringing
 * screen, then checks that screen's unlock view: one edge dismisses and the other snoozes.
 * addAlarm stores each alarm through AlarmClockManager with the second tone. tick() sends
 * ACTION_TIME_TICK as the minute's first tick, and ringingScreen() drains the started-activity
 * queue for the newest request for AlarmClockActionActivity. The SleepTime.reset rule wraps every
 * test, and the last test uses SleepTime.at to place the save and the tick at chosen times.
 */
package com.tellevel.goodnight.alarms;

import static com.tellevel.goodnight.alarms.AlarmTestSupport.app;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.idle;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.now;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.tick;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.toneUri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.tellevel.goodnight.AlarmClockActionActivity;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.pojos.AlarmTimer;
import com.tellevel.goodnight.sleep.SleepTime;

import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumSet;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * An alarm rings at its minute (minute tick, ClockService, AlarmClockManager, the ringing
 * screen with the alarm's tone), the unlock view's dismiss and snooze edges, and the rules of
 * when an alarm rings.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRingTest {

    /**
     * Tests that set the time through SleepTime rely on this rule around each test.
     */
    @Rule
    public final TestRule time = SleepTime.reset();

    @Before
    public void setUp() throws Exception {
        // This binds the alarm singletons to this test's application, so alarms and receivers from
        // earlier tests cannot ring here.
        AlarmTestSupport.setUp();
    }

    private static Alarm addAlarm(Calendar time, Alarm.Day... days) {
        Alarm alarm = new Alarm();
        alarm.setAlarmTime(time);
        // EnumSet.copyOf needs a non-empty collection, so every caller passes at least one day.
        alarm.setDays(EnumSet.copyOf(Arrays.asList(days)));
        AlarmRingtone tone = new AlarmRingtone();
        tone.setTitle(AlarmTestSupport.TONES[1]);
        tone.setRingtoneUrl(toneUri(1));
        alarm.setAlarmRingtone(tone);
        // The alarm is added through the manager, so the manager's in-memory alarms include it
        // when a tick arrives.
        AlarmClockManager.getInstance().addAlarm(alarm);
        return alarm;
    }

    private static Calendar at(int hour, int minute) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time;
    }

    private static Alarm.Day today() {
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and Day ordinals start at MONDAY.
        // Adding 5 modulo 7 maps Monday 2 to 0, Saturday 7 to 5 and Sunday 1 to 6.
        return Alarm.Day.values()[(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7];
    }

    private static Calendar plusMinutes(Calendar time, int minutes) {
        // The clone leaves the caller's calendar unchanged, and add carries the minutes into the
        // hour when needed.
        Calendar other = (Calendar) time.clone();
        other.add(Calendar.MINUTE, minutes);
        return other;
    }

    /** The ringing screen the app asked for since the last call, or null. */
    private static Intent ringingScreen() {
        Intent found = null;
        // The whole queue is consumed and only the last matching intent is kept, so the next call
        // sees only screens requested after this one.
        for (Intent next; (next = shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (next.getComponent().getClassName().equals(AlarmClockActionActivity.class.getName())) {
                found = next;
            }
        }
        return found;
    }

    private static String ringingTime(Intent intent) {
        return ((Alarm) intent.getSerializableExtra("alarm")).getAlarmTimeString();
    }

    private static void slideTo(View unlock, float x) {
        // A single ACTION_MOVE at the given x, halfway down the view, with no DOWN before it, is
        // enough here to reach an edge.
        unlock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, unlock.getHeight() / 2f, 0));
    }

    @Test
    public void minuteTickRingsTheAlarmWithItsToneAndDismissSilencesIt() throws Exception {
        // now() leaves at least three seconds in the minute, so the tick below falls in the
        // alarm's own minute.
        Calendar now = now();
        addAlarm(now, today());
        tick();
        Intent intent = ringingScreen();
        assertNotNull(intent);
        assertEquals(String.format("%tR", now), ringingTime(intent));

        ActivityController<AlarmClockActionActivity> controller =
                Robolectric.buildActivity(AlarmClockActionActivity.class, intent).setup();
        AlarmClockActionActivity ringing = controller.get();
        // The ringing screen's player is reached by reflection to check its source, state, looping
        // and audio stream.
        MediaPlayer player = (MediaPlayer) AlarmTestSupport.get(AlarmClockActionActivity.class, ringing, "player");
        ShadowMediaPlayer shadowPlayer = shadowOf(player);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowPlayer.getState());
        assertEquals(DataSource.toDataSource(app(), Uri.parse(toneUri(1))), shadowPlayer.getDataSource());
        assertTrue(player.isLooping());
        assertEquals(AudioManager.STREAM_ALARM, shadowPlayer.getTheAudioStreamType());
        Vibrator vibrator = (Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());

        // The right edge dismisses: the screen closes, sound and vibration stop, nothing is scheduled.
        View unlock = ringing.findViewById(R.id.alarm_clock_unlock_view);
        // A move 10 px from the right edge dismisses; the snooze test uses 10 px from the left.
        slideTo(unlock, unlock.getWidth() - 10);
        assertTrue(ringing.isFinishing());
        // Sound and vibration are checked only after the screen's lifecycle has run through
        // destroy.
        controller.pause().stop().destroy();
        assertFalse(player.isPlaying());
        assertFalse(shadowOf(vibrator).isVibrating());
        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // An empty schedule shows that dismissing leaves no nap behind.
        assertNull(shadowOf(alarmManager).getNextScheduledAlarm());
    }

    @Test
    public void snoozeEdgeSchedulesANapThatRingsAgain() throws Exception {
        Alarm alarm = addAlarm(now(), today());
        // Launching directly skips the tick, so this test only follows what the snooze edge does.
        AlarmClockActionActivity.launch(app(), alarm);
        AlarmClockActionActivity ringing =
                Robolectric.buildActivity(AlarmClockActionActivity.class, ringingScreen()).setup().get();
        View unlock = ringing.findViewById(R.id.alarm_clock_unlock_view);
        // The time is taken just before the slide. The nap must trigger within 2 s of before +
        // 300000 ms, which is the 5 × 60 × 1000 ms that the toast names.
        long before = System.currentTimeMillis();
        slideTo(unlock, 10);
        assertTrue(ringing.isFinishing());
        assertEquals("Snoozed for 5 minutes", ShadowToast.getTextOfLatestToast());

        AlarmManager alarmManager = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm nap = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, nap.getType());
        assertTrue(Math.abs(nap.getTriggerAtMs() - (before + 5 * 60 * 1000)) < 2000);
        PendingIntent operation = nap.operation;
        assertEquals(AlarmTimer.AlarmTimerReceiver.class.getName(),
                shadowOf(operation).getSavedIntent().getComponent().getClassName());

        // When it fires, the receiver wakes the nap: after the home screen, the ringing screen again.
        operation.send();
        idle(100);
        // After 100 ms no ringing screen has been asked for; it comes only after a further second
        // of looper time.
        assertNull(ringingScreen());
        idle(1000);
        Intent again = ringingScreen();
        assertNotNull(again);
        assertEquals(alarm.getAlarmTimeString(), ringingTime(again));
    }

    @Test
    public void ringsOnlyOnItsDaysAtItsMinuteAndEachOfTwoAlarmsOfADay() throws Exception {
        Calendar now = now();
        // The first alarm is at this minute but on tomorrow's day; the other two are today, two
        // minutes later and one minute earlier. No ringing screen means that neither day nor
        // minute alone is enough.
        addAlarm(now, Alarm.Day.values()[(today().ordinal() + 1) % 7]);
        addAlarm(plusMinutes(now, 2), today());
        addAlarm(plusMinutes(now, -1), today());
        tick();
        assertNull(ringingScreen());

        // With alarms of today a minute before and two minutes after, the one of this minute rings.
        Alarm current = addAlarm(now, today());
        tick();
        assertEquals(current.getAlarmTimeString(), ringingTime(ringingScreen()));
    }

    @Test
    public void theAlarmOfThisMinuteLeadsWhateverOrderTheAlarmsWereSavedIn() throws Exception {
        // Saved at 07:00, when the 08:00 alarm (saved last) came before the 06:00 one.
        SleepTime.at(7, 0, 0);
        // Saved at 07:00, the 08:00 alarm comes next and the 06:00 one is tomorrow's. The tick at
        // 06:00:05 must still pick the 06:00 alarm.
        addAlarm(at(6, 0), Alarm.Day.values());
        addAlarm(at(8, 0), Alarm.Day.values());
        SleepTime.at(6, 0, 5);
        tick();
        assertEquals("06:00", ringingTime(ringingScreen()));
    }
}
