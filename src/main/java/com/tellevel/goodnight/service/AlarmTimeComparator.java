/*
 * Orders Alarm objects in ascending order of their trigger time in epoch milliseconds.
 */
package com.tellevel.goodnight.service;

import com.tellevel.goodnight.pojos.Alarm;

import java.util.Comparator;

final class AlarmTimeComparator implements Comparator {
    final AlarmService alarmService;

    AlarmTimeComparator(AlarmService alarmService) {
        super();
        this.alarmService = alarmService;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Alarm first = (Alarm) o1;
        Alarm second = (Alarm) o2;
        long time1 = first.getAlarmTime().getTimeInMillis();
        long time2 = second.getAlarmTime().getTimeInMillis();
        long diff = time1 - time2;
        // Returning the sign of the long difference, not casting it to int, keeps large gaps from
        // being truncated into the wrong sign.
        return diff > 0L ? 1 : diff < 0L ? -1 : 0;
    }
}
