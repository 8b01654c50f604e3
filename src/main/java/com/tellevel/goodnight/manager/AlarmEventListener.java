/*
 * Connects ClockService ticks to alarm firing: on an hour or minute change it asks
 * AlarmClockManager for today's first active alarm and rings it if its time has come.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.core.ClockListener;
import com.tellevel.goodnight.core.ClockState;
import com.tellevel.goodnight.pojos.Alarm;

final class AlarmEventListener implements ClockListener {
     final AlarmClockManager manager;
     AlarmEventListener(AlarmClockManager alarmClockManager) {
        manager = alarmClockManager;
    }

    @Override
    public boolean onTick(ClockState clockState) {

        if((clockState != null && clockState.getHourChanged()) || clockState.getMinuteChanged()){
            //check alarm if on time
            Alarm activeAlarm = manager.getActiveAlarm();

            // Only that single alarm is checked on each tick.
            if(activeAlarm != null && activeAlarm.isAlarmTime()){
                activeAlarm.doAlarm();
            }
        }

        return true;
    }
}
