/*
 * Update handler for an existing alarm. It copies the same widget values as AlarmSaveListener into
 * the alarm, then hands it to AlarmClockManager.updateAlarm instead of addAlarm.
 */
package com.tellevel.goodnight;

import android.view.View;

import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.pojos.Alarm;

import java.util.Calendar;

final class AlarmUpdateListener implements View.OnClickListener {

    final AlarmClockPreferenceActivity activity;
    final Alarm alarm;

    AlarmUpdateListener(
            final AlarmClockPreferenceActivity activity, final Alarm alarm) {
        this.activity = activity;
        this.alarm = alarm;
    }

    @Override
    public final void onClick(final View view) {
        Calendar time = activity.timePicker.getTime();
        alarm.setAlarmTime(time);
        alarm.setDays(activity.weekdaysView
                .getSelectedDays());
        alarm.setAlarmRingtone(activity.ringtone);
        alarm.setVibrate(activity.vibrateSwitch.isChoosed());
        // The picker value in minutes becomes milliseconds, so 10 gives 600000.
        int nap = 1000 * 60 * activity.napPicker.getValue();
        alarm.setNap(nap);
        // Every field is written before this call, so the manager gets the complete edit. The
        // screen closes only afterwards.
        AlarmClockManager.getInstance().updateAlarm(alarm);
        activity.finish();
    }

}
