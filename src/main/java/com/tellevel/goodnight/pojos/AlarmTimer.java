/*
 * Holds a wall-clock trigger time plus a fired flag, and supplies a broadcast receiver that runs a
 * serialized timer. The receiver reads an AlarmTimer from the "alarmTimer" intent extra, then
 * calls doAlarm followed by clear; subclasses override both. isAlarmTime reports a due timer only
 * until doAlarm or clear has set the flag.
 */
package com.tellevel.goodnight.pojos;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tellevel.goodnight.util.Logger;

import java.io.Serializable;
import java.util.Date;

public class AlarmTimer implements Serializable {
    static final String TAG = AlarmTimer.class.getSimpleName();

    /**
     * Epoch milliseconds, compared against new Date().getTime().
     */
    private long alarmTime;
    private boolean haveAlarm;

    public AlarmTimer() {
        super();
    }

    public AlarmTimer(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public void clear() {
        haveAlarm = true;
    }

    public void doAlarm() {
        haveAlarm = true;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    /**
     * True once the current time reaches alarmTime, but only while neither doAlarm nor clear has
     * run. For example, with alarmTime 1000 and a current time of 1500, it returns true before
     * doAlarm and false after it.
     */
    public boolean isAlarmTime() {
        long currentTime = new Date().getTime();
        return currentTime >= alarmTime && !haveAlarm;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public static class AlarmTimerReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug(TAG, "AlarmTimmerReceiver");
            // The extra is a deserialized copy, so doAlarm and clear act on that copy and not on
            // any instance held elsewhere.
            Object tmpAlarmTimer = intent.getSerializableExtra("alarmTimer");
            if (tmpAlarmTimer != null && tmpAlarmTimer instanceof AlarmTimer) {
                AlarmTimer alarmTimer = (AlarmTimer) tmpAlarmTimer;
                alarmTimer.doAlarm();
                alarmTimer.clear();
            } else {
                Logger.error(TAG, "no alarmTimer found!");
            }
        }

    }
}
