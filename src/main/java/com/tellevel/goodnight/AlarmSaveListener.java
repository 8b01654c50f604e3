/*
 * Save handler for a new alarm. It copies the time, selected weekdays, vibrate flag, chosen
 * ringtone and nap length from the preference activity's widgets into the alarm. It then passes
 * the alarm to AlarmClockManager.addAlarm and closes the screen.
 */
package com.tellevel.goodnight;

import android.view.View;

import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.pojos.Alarm;

import java.util.Calendar;

final class AlarmSaveListener implements View.OnClickListener {

    final AlarmClockPreferenceActivity activity;
    final Alarm alarm;

    AlarmSaveListener(final AlarmClockPreferenceActivity activity, final Alarm alarm) {
        this.activity = activity;
        this.alarm = alarm;
    }

    @Override
    public final void onClick(final View view) {
        Calendar time = activity.timePicker.getTime();
        alarm.setAlarmTime(time);
        alarm.setDays(activity.weekdaysView
                .getSelectedDays());
        alarm.setVibrate(activity.vibrateSwitch.isChoosed());
        alarm.setAlarmRingtone(activity.ringtone);
        // The picker value is in minutes and the nap is stored in milliseconds in an int, so 5
        // gives 1000 * 60 * 5 = 300000.
        int nap = 1000 * 60 * activity.napPicker.getValue();
        alarm.setNap(nap);
        AlarmClockManager.getInstance().addAlarm(alarm);
        activity.finish();
    }

}
