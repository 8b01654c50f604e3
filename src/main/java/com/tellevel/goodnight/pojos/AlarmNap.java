/*
 * Models a nap alarm as a timer that, when fired, wakes the screen and then shows the alarm screen
 * for its linked alarm. doAlarm first lets the base class mark the timer as fired, briefly takes a
 * screen-dim wake lock that forces the display on, and opens the main activity. One second later
 * it opens the alarm-action activity for the linked alarm.
 */
package com.tellevel.goodnight.pojos;

import android.content.Context;
import android.os.PowerManager;

import com.tellevel.goodnight.AlarmClockActionActivity;
import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.MainActivity;
import com.tellevel.goodnight.core.HandlerHub;

public class AlarmNap extends AlarmTimer {

    private Alarm alarm;

    public AlarmNap() {
        super();
    }

    public AlarmNap(long alarmTime) {
        super(alarmTime);
    }

    public AlarmNap(long alarmTime, Alarm alarm) {
        super(alarmTime);
        this.alarm = alarm;
    }

    @Override
    public void clear() {
        super.clear();
        alarm = null;
    }

    @Override
    public void doAlarm() {
        super.doAlarm();
        // ACQUIRE_CAUSES_WAKEUP makes acquiring the lock turn the screen on. The lock is released
        // at once, so the effect is only the wake-up itself and not a held lock.
        PowerManager pm = (PowerManager) GoodNightApplication.getAppContext()
                .getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");

        // this will wake up your phone
        wl.acquire();
        wl.release();

        MainActivity.launch(GoodNightApplication.getAppContext(),
                MainActivity.class);
        // The alarm is copied to a local before the delayed post because AlarmTimerReceiver calls
        // clear() right after doAlarm(). clear() sets the field to null, so the Runnable would
        // otherwise read null a second later.
        final Alarm tempAlarm = alarm;
        // The 1000 ms delay lets MainActivity start before the alarm-action activity is launched
        // on top of it.
        HandlerHub.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AlarmClockActionActivity.launch(
                        GoodNightApplication.getAppContext(), tempAlarm);
            }
        }, 1000);
    }

    /**
     * @return the alarm
     */
    public Alarm getAlarm() {
        return alarm;
    }

    /**
     * @param alarm the alarm to set
     */
    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

}
