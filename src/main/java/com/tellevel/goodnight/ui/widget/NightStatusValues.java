/*
 * Holds a current and a target value for a NightStatusView. Both start at 0, and the only way
 * either changes here is a reset that sets it to 1000.
 */
package com.tellevel.goodnight.ui.widget;

public final class NightStatusValues
{
    private double current;
    private double target;
    final NightStatusView owner;

    public NightStatusValues(NightStatusView nightStatusView)
    {
        owner = nightStatusView;
    }

    public final double getCurrent()
    {
        return current;
    }

    public final void resetCurrent()
    {
        current = 1000D;
    }

    public final double getTarget()
    {
        return target;
    }

    public final void resetTarget()
    {
        target = 1000D;
    }
}
