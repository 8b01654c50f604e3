package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

/**
 * Maps each Alarm.Day ordinal to a fixed case number, Monday 1 through Sunday 7, so switches stay
 * stable if the enum is reordered.
 */
final class AlarmDaySwitchMap
{
    static final int $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[];

    static
    {
        $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day = new int[Alarm.Day.values().length];
        // Each entry is guarded on its own, so a day missing at runtime leaves its slot at 0
        // instead of failing class setup.
        try
        {
            $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[Alarm.Day.MONDAY.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[Alarm.Day.TUESDAY.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[Alarm.Day.WEDNESDAY.ordinal()] = 3;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[Alarm.Day.THURSDAY.ordinal()] = 4;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[Alarm.Day.FRIDAY.ordinal()] = 5;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[Alarm.Day.SATURDAY.ordinal()] = 6;
        }
        catch (NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$tellevel$goodnight$pojos$Alarm$Day[Alarm.Day.SUNDAY.ordinal()] = 7;
        }
        catch (NoSuchFieldError ignored) { }
    }
}
