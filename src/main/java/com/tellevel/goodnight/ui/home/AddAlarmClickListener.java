/*
 * Opens the alarm settings screen from the alarm list's add button, passing no existing alarm.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.View;

import com.tellevel.goodnight.AlarmClockPreferenceActivity;
import com.tellevel.goodnight.pojos.Alarm;

final class AddAlarmClickListener implements View.OnClickListener
{

    final AlarmListBuilder owner;
    final Context context;

    AddAlarmClickListener(AlarmListBuilder alarmListBuilder, Context context)
    {
        owner = alarmListBuilder;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        // The cast types the null argument as Alarm, so the launch call receives no alarm to edit.
        AlarmClockPreferenceActivity.launch(context, (Alarm) null);
    }
}
