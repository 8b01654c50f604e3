package com.tellevel.goodnight.sleep;

import com.tellevel.goodnight.core.activity.ActivityTracker;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

/**
 * Sets "now" for the code's Date and Calendar: the default time zone gets the offset that makes
 * the local wall clock read the given time of day.
 */
public final class SleepTime {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private SleepTime() {
    }

    public static void at(final int hour, final int minute, final int second) {
        final long wanted = ((hour * 60L + minute) * 60 + second) * 1000;
        long offset = (wanted - System.currentTimeMillis() % DAY) % DAY;
        if (offset > DAY / 2) {
            offset -= DAY;
        } else if (offset < -DAY / 2) {
            offset += DAY;
        }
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
                zone = TimeZone.getDefault();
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
}
