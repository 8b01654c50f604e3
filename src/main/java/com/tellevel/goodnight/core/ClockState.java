/*
 * Holds three flags that ClockService.updateState rewrites on every tick, telling listeners
 * whether the day, hour or minute changed since the previous tick. One instance is shared by all
 * listeners.
 */
package com.tellevel.goodnight.core;

public final class ClockState {
    private boolean dayChanged = false, hourChanged = false, minuteChanged = false;

    public final void setDayChanged(boolean v) { dayChanged = v; }
    public final boolean getDayChanged() { return dayChanged; }

    public final void setHourChanged(boolean v) { hourChanged = v; }
    public final boolean getHourChanged() { return hourChanged; }

    public final void setMinuteChanged(boolean v) { minuteChanged = v; }
    public final boolean getMinuteChanged() { return minuteChanged; }

}
