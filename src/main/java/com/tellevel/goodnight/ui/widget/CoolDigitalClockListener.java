/*
 * Clock tick listener that asks its CoolDigitalClock to refresh only when the hour or the minute
 * changed, posting the work to the clock's handler as a CoolDigitalClockRunnable.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.core.ClockListener;
import com.tellevel.goodnight.core.ClockState;

final class CoolDigitalClockListener implements ClockListener
{
    final CoolDigitalClock owner;

    CoolDigitalClockListener(CoolDigitalClock coolDigitalClock)
    {
        owner = coolDigitalClock;
    }

    @Override
    public final boolean onTick(ClockState clockState)
    {
        // Null states and ticks with neither change are skipped.
        if (clockState != null && (clockState.getHourChanged() || clockState.getMinuteChanged()))
        {
            owner.handler.post(new CoolDigitalClockRunnable(this));
        }

        // Returns true on every tick, skipped ones included.
        return true;
    }
}
