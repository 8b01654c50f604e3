/*
 * Checked-state listener tied to Friday: each change passes the new checked value and Day.FRIDAY
 * to WeekdaysChooseView.setDaySelected for the owning view.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

final class FridayToggleListener implements OnCheckedListener
{
    final WeekdaysChooseView owner;

    FridayToggleListener(WeekdaysChooseView weekdaysChooseView)
    {
        owner = weekdaysChooseView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked)
    {
        WeekdaysChooseView.setDaySelected(owner, isChecked, Alarm.Day.FRIDAY);
    }
}
