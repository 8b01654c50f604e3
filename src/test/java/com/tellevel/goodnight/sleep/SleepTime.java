/*
 * Lets tests fix the local time of day without touching the system clock: it changes the JVM's
 * default time zone so code that builds Date and Calendar values reads the wanted wall time. It
 * also gives the JUnit rule that restores the zone and resets the activity tracker, and builds the
 * habit and forced-sleep settings the tests save. Because the real clock keeps running, the set
 * time moves forward while a test runs.
 */
package com.tellevel.goodnight.sleep;

import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.pojos.SleepHabit;
import com.tellevel.goodnight.pojos.SleepMasterSetting;
import com.tellevel.goodnight.preferences.AppPreferences;

import java.util.Calendar;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

/**
 * Sets "now" for the code's Date and Calendar: the default time zone gets the offset that makes
 * the local wall clock read the given time of day. Also builds the sleep settings the tests save.
 */
public final class SleepTime {

    /**
     * Milliseconds in one day, used to work on the time of day alone.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private SleepTime() {
    }

    /**
     * Milliseconds since midnight for the wanted time; 23:00:00 gives 82,800,000.
     */
    public static void at(final int hour, final int minute, final int second) {
        final long wanted = ((hour * 60L + minute) * 60 + second) * 1000;
        // The difference between the wanted time of day and the current UTC time of day; Java's
        // remainder keeps the sign of the left side, so the result lies strictly between minus one
        // and plus one day.
        long offset = (wanted - System.currentTimeMillis() % DAY) % DAY;
        // Folds the offset into half a day either way; with UTC at 01:00, wanting 23:00 gives
        // 79,200,000, which becomes -7,200,000, two hours behind UTC, landing on 23:00 of the day
        // before.
        if (offset > DAY / 2) {
            offset -= DAY;
        } else if (offset < -DAY / 2) {
            offset += DAY;
        }
        // The zone is fixed, with no daylight rule, so the offset stays the same throughout the
        // test.
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "sleep-test"));
    }

    /**
     * Keeps the default time zone across a test, and starts it with no screen in front: the
     * tracker is a singleton, so screens left resumed by other tests must not count.
     */
    public static TestRule reset() {
        return new ExternalResource() {
            private TimeZone zone;

            @Override
            protected void before() {
                // The zone in effect before the test, so after() can put it back.
                zone = TimeZone.getDefault();
                // Pages 0 to 3 are all marked as not in front.
                for (int page = 0; page < 4; page++) {
                    ActivityTracker.getInstance().setActivityState(page, 0);
                }
            }

            @Override
            protected void after() {
                TimeZone.setDefault(zone);
            }
        };
    }

    /** A habit from startHour:00 to endHour:00. */
    static SleepHabit habit(final int startHour, final int endHour) {
        // Each Calendar keeps today's date in the default zone at the time of the call; only the
        // hour and the minute are set.
        SleepHabit habit = new SleepHabit();
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, startHour);
        start.set(Calendar.MINUTE, 0);
        Calendar end = Calendar.getInstance();
        end.set(Calendar.HOUR_OF_DAY, endHour);
        end.set(Calendar.MINUTE, 0);
        habit.setStartTime(start);
        habit.setEndTime(end);
        return habit;
    }

    /** Saves the forced-sleep setting: on or off, and the minutes past bedtime it starts. */
    static void forcedSleep(final boolean enable, final int minutes) {
        // The minutes value is the one the settings page's slider shows and the checker adds to
        // both ends of the habit.
        SleepMasterSetting setting = new SleepMasterSetting();
        setting.setEnable(enable);
        setting.setAllTimeInMin(minutes);
        AppPreferences.saveSleepMaster(setting);
    }
}
