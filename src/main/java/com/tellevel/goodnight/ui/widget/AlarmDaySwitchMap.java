/*
 * Builds a lookup table that turns an Alarm.Day ordinal into a fixed case number, so that switches
 * over days can branch on the stable integers 1 to 7 (Monday to Sunday) whatever order the enum
 * declares its constants in.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

final class AlarmDaySwitchMap
{
    /**
     * Indexed by Day.ordinal(); any slot not set below stays 0, which matches none of the numbered
     * cases.
     */
    static final int dayToCaseMap[];

    static
    {
        dayToCaseMap = new int[Alarm.Day.values().length];
        // Each assignment is guarded on its own, so a day constant missing at run time leaves only
        // its slot at 0 instead of failing the class initialisation.
        try
        {
            dayToCaseMap[Alarm.Day.MONDAY.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            dayToCaseMap[Alarm.Day.TUESDAY.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            dayToCaseMap[Alarm.Day.WEDNESDAY.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            dayToCaseMap[Alarm.Day.THURSDAY.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            dayToCaseMap[Alarm.Day.FRIDAY.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            dayToCaseMap[Alarm.Day.SATURDAY.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            dayToCaseMap[Alarm.Day.SUNDAY.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored) { }
    }
}
