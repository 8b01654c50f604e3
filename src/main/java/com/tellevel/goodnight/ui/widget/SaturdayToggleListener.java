/*
 * Checked-state listener tied to Saturday: each change passes the new checked value and
 * Day.SATURDAY to WeekdaysChooseView.setDaySelected for the owning view.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

final class SaturdayToggleListener implements OnCheckedListener
{
    final WeekdaysChooseView owner;

    SaturdayToggleListener(WeekdaysChooseView weekdaysChooseView)
    {
        owner = weekdaysChooseView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked)
    {
        WeekdaysChooseView.setDaySelected(owner, isChecked, Alarm.Day.SATURDAY);
    }
}
