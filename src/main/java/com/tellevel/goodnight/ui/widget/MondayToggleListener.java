/*
 * Checked-state listener tied to Monday: each change passes the new checked value and Day.MONDAY
 * to WeekdaysChooseView.setDaySelected for the owning view.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

final class MondayToggleListener implements OnCheckedListener
{
    final WeekdaysChooseView owner;

    MondayToggleListener(WeekdaysChooseView weekdaysChooseView)
    {
        owner = weekdaysChooseView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked)
    {
        WeekdaysChooseView.setDaySelected(owner, isChecked, Alarm.Day.MONDAY);
    }
}
