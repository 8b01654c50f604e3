package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

/**
 * Routes Wednesday's checkbox change to the owning WeekdaysChooseView, tagged with
 * Alarm.Day.WEDNESDAY.
 */
final class WednesdayToggleListener implements OnCheckedListener
{
    final WeekdaysChooseView owner;

    WednesdayToggleListener(WeekdaysChooseView weekdaysChooseView)
    {
        owner = weekdaysChooseView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked)
    {
        WeekdaysChooseView.setDaySelected(owner, isChecked, Alarm.Day.WEDNESDAY);
    }
}
