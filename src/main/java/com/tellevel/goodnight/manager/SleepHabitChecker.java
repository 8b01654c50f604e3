/*
 * Answers time-based questions about the user's sleep settings stored in AppPreferences: whether
 * phone use should be force-stopped now, and whether this moment is the configured sleep start.
 * Both methods are static and read the preferences afresh on every call.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.core.activity.ActivityTracker;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.pojos.SleepHabit;
import com.tellevel.goodnight.pojos.SleepMasterSetting;
import com.tellevel.goodnight.util.Logger;

import java.util.Calendar;
import java.util.Date;

public class SleepHabitChecker {
    private static final String TAG = SleepHabitChecker.class.getSimpleName();
    private static SleepHabitChecker instance = new SleepHabitChecker();

    private SleepHabitChecker() {

    }


    public static SleepHabitChecker getInstance() {
        return instance;
    }


    public static boolean isForceStopTime(boolean isCheckingDeviceState) {

    	// Passing true lets a resumed activity veto the force stop. With false, only the sleep
    	// master settings decide.
    	if (isCheckingDeviceState 
    		&& ActivityTracker.getInstance().hasResumedActivity())
    	{
    		// do not stop when user is surfing on phone
    		return false;
    	}
    	AppPreferences appPrefs = AppPreferences.getInstance();
    	SleepMasterSetting master = appPrefs.loadSleepMaster();
    			
    	if (master.isEnable() && master.isForceStopPhoneActionTime() ) {
    		return true;
    	}

        return false;
    }

    public static boolean isSleepStartTime(){
    	Date currentDate = new Date();
    	AppPreferences appPrefs = AppPreferences.getInstance();
        SleepHabit habit = appPrefs.loadSleepHabit();

        int sleepStartHour = habit.getStartTime().get(Calendar.HOUR_OF_DAY);
        int sleepStartMin = habit.getStartTime().get(Calendar.MINUTE);

        Logger.debug(TAG, "hour:" + sleepStartHour + " min:" + sleepStartMin);

        // True only during the first three seconds of the start minute. For example, a start of
        // 23:30 matches 23:30:00 to 23:30:02, so a caller checking less often than that can miss
        // it.
        if (sleepStartHour == currentDate.getHours()
                && sleepStartMin == currentDate.getMinutes()
                && currentDate.getSeconds() < 3)
        {
            return true;
        }

        return false;
    }


}
