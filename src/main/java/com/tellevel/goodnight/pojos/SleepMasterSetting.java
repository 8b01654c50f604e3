package com.tellevel.goodnight.pojos;

import com.tellevel.goodnight.preferences.AppPreferences;

import java.util.Calendar;

public class SleepMasterSetting {
    private static final String TAG = SleepMasterSetting.class.getSimpleName();
    private boolean enable;
    private int allTimeInMin;

    public int getAllTimeInMin() {
        return allTimeInMin;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Decides whether the moment allTimeInMin minutes before now falls inside the stored sleep
     * window. It moves the window's start and end onto that earlier moment's date, then compares.
     * For example, with allTimeInMin 30, a current time of 23:10 and a window of 22:00 to 07:00,
     * the check time is 22:40.
     */
    public boolean isForceStopPhoneActionTime() {
        boolean ret = false;
        SleepHabit sleepHabit = AppPreferences.getInstance().loadSleepHabit();
        Calendar cal = Calendar.getInstance();
        // A negative offset moves the check time back by allTimeInMin minutes.
        cal.add(Calendar.MINUTE, -allTimeInMin);
        // Only the year, month and day are replaced, so the habit's stored hour and minute remain
        // and both ends sit on the check time's date.
        sleepHabit.getStartTime().set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        sleepHabit.getEndTime().set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        // When end comes before start on the same date, the window crosses midnight, so the check
        // compares hour and minute fields instead of whole instants.
        if (sleepHabit.getEndTime().before(sleepHabit.getStartTime())) {
            int nowHour = cal.get(Calendar.HOUR_OF_DAY);
            int nowMinute = cal.get(Calendar.MINUTE);
            int startTimeHour = sleepHabit.getStartTime().get(
                    Calendar.HOUR_OF_DAY);
            int startTimeMinute = sleepHabit.getStartTime().get(Calendar.MINUTE);
            int endTimeHour = sleepHabit.getEndTime()
                    .get(Calendar.HOUR_OF_DAY);
            int endTimeMinute = sleepHabit.getEndTime().get(Calendar.MINUTE);
            // In the example, 22:40 matches the second clause because the hours are equal (22) and
            // 40 is at least 0, so the method returns true.
            if ((nowHour > startTimeHour)
                    || (nowHour == startTimeHour && nowMinute >= startTimeMinute)
                    || (nowHour < endTimeHour)
                    || (nowHour == endTimeHour && nowMinute < endTimeMinute)) {
                ret = true;
            }
        } else {
            // When the window does not cross midnight, the check uses strict comparisons, so a
            // check time equal to either end does not count as inside.
            ret = sleepHabit.getStartTime().before(cal)
                    && sleepHabit.getEndTime().after(cal);
        }
        return ret;
    }

    public void setAllTimeInMin(int allTimeInMin) {
        this.allTimeInMin = allTimeInMin;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
