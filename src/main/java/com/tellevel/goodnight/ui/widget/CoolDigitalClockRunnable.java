/*
 * Posted task that calls updateTime() on the clock reached through its listener, so the refresh
 * runs on the thread the clock's handler serves.
 */
package com.tellevel.goodnight.ui.widget;

final class CoolDigitalClockRunnable implements Runnable
{
    final CoolDigitalClockListener owner;

    CoolDigitalClockRunnable(CoolDigitalClockListener coolDigitalClockListener)
    {
        owner = coolDigitalClockListener;
    }

    @Override
    public final void run()
    {
        owner.owner.updateTime();
    }
}
