/*
 * Checked-state listener tied to Sunday: each change passes the new checked value and Day.SUNDAY
 * to WeekdaysChooseView.setDaySelected for the owning view.
 */
package com.tellevel.goodnight.ui.widget;

import com.tellevel.goodnight.pojos.Alarm;

final class SundayToggleListener implements OnCheckedListener
{
    final WeekdaysChooseView owner;

    SundayToggleListener(WeekdaysChooseView weekdaysChooseView)
    {
        owner = weekdaysChooseView;
    }

    @Override
    public final void onCheckedChanged(boolean isChecked)
    {
        WeekdaysChooseView.setDaySelected(owner, isChecked, Alarm.Day.SUNDAY);
    }
}
