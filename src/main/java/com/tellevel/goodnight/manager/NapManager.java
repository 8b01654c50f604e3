/*
 * Eagerly created, stateless singleton; addNap makes no checks of its own and passes each snooze
 * straight to AlarmClockManager.scheduleNap on the calling thread.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.pojos.AlarmNap;

/**
 * Takes the snoozes of the ringing screen and hands each to AlarmClockManager, which schedules it
 * with AlarmManager.
 */
public final class NapManager {
    private static NapManager instance = new NapManager();

    private NapManager() {
    }

    public static NapManager getInstance() {
        return instance;
    }

    public void addNap(AlarmNap alarmNap) {
        AlarmClockManager.getInstance().scheduleNap(alarmNap);
    }
}
