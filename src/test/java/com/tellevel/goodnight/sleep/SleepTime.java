package com.tellevel.goodnight.sleep;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * Sets "now" for the code's Date and Calendar: the default time zone gets the offset that makes
 * the local wall clock read the given time of day.
 */
final class SleepTime {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private SleepTime() {
    }

    static void at(final int hour, final int minute, final int second) {
        final long wanted = ((hour * 60L + minute) * 60 + second) * 1000;
        long offset = (wanted - System.currentTimeMillis() % DAY) % DAY;
        if (offset > DAY / 2) {
            offset -= DAY;
        } else if (offset < -DAY / 2) {
            offset += DAY;
        }
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "sleep-test"));
    }
}
