/*
 * Handles the on/off switch of one alarm row. The new state is written to the alarm object, which
 * is then saved through AlarmClockManager's updateAlarm.
 */
package com.tellevel.goodnight.ui.adapters;

import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.ui.widget.OnCheckedListener;

final class AlarmSwitchListener implements OnCheckedListener {

    final AlarmListAdapter adapter;
    final Alarm alarm;

    AlarmSwitchListener(AlarmListAdapter alarmListAdapter, Alarm alarm) {
        adapter = alarmListAdapter;
        this.alarm = alarm;
    }


    @Override
    public final void onCheckedChanged(boolean result) {
        alarm.setAlarmActive(result);
        AlarmClockManager.getInstance().updateAlarm(alarm);
    }
}
