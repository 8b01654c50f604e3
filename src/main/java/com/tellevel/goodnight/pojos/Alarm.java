/*
 * Holds one alarm's settings and answers time questions about it: when it rings next, whether
 * today is one of its days, and whether the current minute is its minute. The stored Calendar is
 * used only for its hour and minute. Each time query reads the clock afresh, so its answers, and
 * the compareTo order, change as time passes. doAlarm wakes the device and hands the alarm to the
 * ringing screen.
 */
package com.tellevel.goodnight.pojos;

import android.content.Context;
import android.os.PowerManager;

import com.tellevel.goodnight.AlarmClockActionActivity;
import com.tellevel.goodnight.GoodNightApplication;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Set;
import java.util.TreeSet;

/**
 * One alarm clock, as stored in a row of AlarmDatabaseHelper's table. It rings at its hour and
 * minute on each of its days. Serializable because it travels as the "alarm" intent extra.
 */
public class Alarm implements Serializable, Comparable {

    /**
     * Days of the week. A day is stored by getValue, which equals its ordinal, because the table is
     * read back through Day.values()[value].
     */
    public enum Day {
        MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;

        public int getValue() {
            return ordinal();
        }

        /**
         * The Day of a Calendar.DAY_OF_WEEK value, Sunday being 1.
         */
        static Day fromCalendar(int dayOfWeek) {
            // Example: Calendar numbers Sunday 1, Monday 2 and so on up to Saturday 7. Monday
            // gives (2 + 5) % 7 = 0, MONDAY, and Sunday gives (1 + 5) % 7 = 6, SUNDAY.
            return values()[(dayOfWeek + 5) % 7];
        }
    }

    /**
     * How hard the alarm is to stop. Stored by ordinal.
     */
    public enum Difficulty {
        EASY, MEDIUM, HARD
    }

    private int id;
    private boolean alarmActive = true;
    /** Only hour and minute count. */
    private Calendar alarmTime = Calendar.getInstance();
    /**
     * A TreeSet keeps the days in week order with Monday first, because Day compares by ordinal;
     * that order shows in getDump.
     */
    private Set days = new TreeSet();
    private Difficulty difficulty = Difficulty.EASY;
    private AlarmRingtone alarmRingtone;
    private boolean vibrate = true;
    private String alarmName = "";
    /** Snooze length in milliseconds, 5 minutes by default. */
    private int nap = 5 * 60 * 1000;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getAlarmActive() {
        return alarmActive;
    }

    public void setAlarmActive(boolean alarmActive) {
        this.alarmActive = alarmActive;
    }

    /**
     * The next time this alarm's hour and minute come: today, or tomorrow when that minute of
     * today has passed. The current minute counts as still to come.
     */
    public Calendar getAlarmTime() {
        Calendar now = Calendar.getInstance();
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
        next.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
        // Seconds of now are zeroed. At 07:30:45 an alarm set for 07:30 therefore stays today,
        // while one set for 07:29 falls before now and moves to tomorrow.
        if (next.before(now)) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return next;
    }

    public void setAlarmTime(Calendar alarmTime) {
        // Cloned so that later changes to the caller's Calendar do not move the alarm.
        this.alarmTime = (Calendar) alarmTime.clone();
    }

    /**
     * "HH:mm", as stored in the alarm_time column.
     */
    public String getAlarmTimeString() {
        // Example: 7:05 gives "07:05".
        return String.format("%02d:%02d", alarmTime.get(Calendar.HOUR_OF_DAY),
                alarmTime.get(Calendar.MINUTE));
    }

    /**
     * Reads "HH:mm", as written by getAlarmTimeString.
     */
    public void setAlarmTime(String time) {
        // Example: "07:05" gives hour 7 and minute 5. Text without a colon throws
        // ArrayIndexOutOfBoundsException, and a part that is not a number throws
        // NumberFormatException.
        String[] parts = time.split(":");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        cal.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        alarmTime = cal;
    }

    public Set getDays() {
        // The live set is returned, so changes made through it change this alarm.
        return days;
    }

    /**
     * Keeps a copy, because the editor hands over its live set.
     */
    public void setDays(Set days) {
        this.days = new TreeSet(days);
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public AlarmRingtone getAlarmRingtone() {
        return alarmRingtone;
    }

    public void setAlarmRingtone(AlarmRingtone alarmRingtone) {
        this.alarmRingtone = alarmRingtone;
    }

    public boolean getVibrate() {
        return vibrate;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public String getAlarmName() {
        return alarmName;
    }

    public void setAlarmName(String alarmName) {
        this.alarmName = alarmName;
    }

    public int getNap() {
        return nap;
    }

    public void setNap(int nap) {
        this.nap = nap;
    }

    /**
     * True when today is one of the alarm's days.
     */
    public boolean isTodayNeedAlarm() {
        // Only the weekday counts and the time of day plays no part, so this is true for the whole
        // of that day.
        return days.contains(Day.fromCalendar(Calendar.getInstance().get(Calendar.DAY_OF_WEEK)));
    }

    /**
     * True during the alarm's hour and minute.
     */
    public boolean isAlarmTime() {
        Calendar now = Calendar.getInstance();
        // Seconds are not compared, so this stays true for the whole minute.
        return now.get(Calendar.HOUR_OF_DAY) == alarmTime.get(Calendar.HOUR_OF_DAY)
                && now.get(Calendar.MINUTE) == alarmTime.get(Calendar.MINUTE);
    }

    /**
     * Wakes the screen and opens the ringing screen with this alarm.
     */
    public void doAlarm() {
        Context context = GoodNightApplication.getAppContext();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "alarm");
        // Acquiring with ACQUIRE_CAUSES_WAKEUP turns the screen on; the lock is then released at
        // once, before the ringing screen is launched.
        wl.acquire();
        wl.release();
        AlarmClockActionActivity.launch(context, this);
    }

    public String getDump() {
        // A missing ringtone prints as null instead of throwing.
        return "Alarm{id=" + id + ", active=" + alarmActive + ", time=" + getAlarmTimeString()
                + ", days=" + days + ", difficulty=" + difficulty + ", tone="
                + (alarmRingtone == null ? null : alarmRingtone.getRingtoneUrl())
                + ", vibrate=" + vibrate + ", name=" + alarmName + ", nap=" + nap + "}";
    }

    /**
     * Orders by the next time each alarm comes (so the alarm of the current minute is first), then
     * by id, so that two alarms at one time are both kept in a TreeSet.
     */
    @Override
    public int compareTo(Object another) {
        Alarm other = (Alarm) another;
        // Example: at 23:00, an alarm set for 23:30 (today) sorts before one set for 06:00
        // (tomorrow), though 06:00 is the earlier clock time.
        int byTime = getAlarmTime().compareTo(other.getAlarmTime());
        // Ids are compared directly, not subtracted, so far-apart ids cannot overflow the result.
        return byTime != 0 ? byTime : (id < other.id ? -1 : (id == other.id ? 0 : 1));
    }
}
