/*
 * Checked-state listener tied to Thursday: each change passes the new checked value and
 * Day.THURSDAY to WeekdaysChooseView.setDaySelected for the owning view.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

final class ThursdayToggleListener implements OnCheckedListener
{
    final WeekdaysChooseView owner;

    ThursdayToggleListener(WeekdaysChooseView weekdaysChooseView)
    {
        owner = weekdaysChooseView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked)
    {
        WeekdaysChooseView.setDaySelected(owner, isChecked, Alarm.Day.THURSDAY);
    }
}
