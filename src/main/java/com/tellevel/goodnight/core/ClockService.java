/*
 * Turns the system's once-a-minute time tick into calls to registered ClockListeners. Creating the
 * singleton at class load registers a TimeReceiver for ACTION_TIME_TICK with the application
 * context, so that context must already exist. Each broadcast runs updateState, which compares the
 * current day, hour and minute with those of the previous tick. It then sets the shared
 * ClockState's flags and passes that one object to every listener.
 */
package com.tellevel.goodnight.core;

import android.content.Intent;
import android.content.IntentFilter;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.util.Logger;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ClockService {
    private static ClockService instance = new ClockService();

    /**
     * Static, but guarded by the singleton's lock through the synchronized add, remove and notify
     * methods. A listener must not add or remove listeners inside onTick, because the set is being
     * iterated at that moment.
     */
    private static Set listeners = new HashSet();
    ClockState state = new ClockState();
    /**
     * These start at 0, so on the first tick a field counts as changed unless its current value is
     * 0. At 00:07 on a Sunday (getDay 0, hour 0), only the minute is flagged.
     */
    int hour, minute, day;
    /**
     * Built as a field initializer, before the constructor body runs and registers it.
     */
    private TimeReceiver receiver = new TimeReceiver(this);

    private ClockService() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        GoodNightApplication.getAppContext().registerReceiver(receiver, filter);
    }

    // Records which of day, hour and minute changed since the last tick, then notifies listeners
    static void updateState(ClockService service) {
        // getDay gives the weekday, 0 for Sunday through 6 for Saturday, so the day flag turns
        // true at each midnight when the weekday changes.
        int newDay = Calendar.getInstance().getTime().getDay(),
                newHour = Calendar.getInstance().getTime().getHours(),
                newMinute = Calendar.getInstance().getTime().getMinutes();
        if (newDay != service.day) {
            service.state.setDayChanged(true);
            service.day = newDay;
        } else {
            service.state.setDayChanged(false);
        }
        if (newHour != service.hour) {
            service.state.setHourChanged(true);
            service.hour = newHour;
        } else {
            service.state.setHourChanged(false);
        }
        if (newMinute != service.minute) {
            service.state.setMinuteChanged(true);
            service.minute = newMinute;
        } else {
            service.state.setMinuteChanged(false);
        }
        service.notifyListeners();
    }

    public static ClockService getInstance() {
        return instance;
    }

    public synchronized final void addListener(ClockListener listener) {
        listeners.add(listener);
    }

    public synchronized final  void removeListener(ClockListener listener) {
        listeners.remove(listener);
    }

    synchronized final void notifyListeners() {
        Logger.debug(ClockService.class.getSimpleName(), "dida");

        for (Iterator it = listeners.iterator(); it.hasNext();) {
            ClockListener listener = (ClockListener) it.next();
            // Every listener receives the same ClockState object, which the next tick overwrites,
            // so a listener must read the flags during onTick.
            listener.onTick(state);
        }
    }
}
