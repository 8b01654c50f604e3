/*
 * Checked-state listener tied to Tuesday: each change passes the new checked value and Day.TUESDAY
 * to WeekdaysChooseView.setDaySelected for the owning view.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

final class TuesdayToggleListener implements OnCheckedListener
{
    final WeekdaysChooseView owner;

    TuesdayToggleListener(WeekdaysChooseView weekdaysChooseView)
    {
        owner = weekdaysChooseView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked)
    {
        WeekdaysChooseView.setDaySelected(owner, isChecked, Alarm.Day.TUESDAY);
    }
}
