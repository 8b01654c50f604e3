package com.tellevel.goodnight.ui.adapters;

import android.view.View;

import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.ui.dialog.AlarmDialogs;

final class AlarmLongClickListener implements View.OnLongClickListener {

    final AlarmListAdapter adapter;
    final Alarm alarm;

    AlarmLongClickListener(AlarmListAdapter alarmListAdapter, Alarm clickedAlarm) {
        adapter = alarmListAdapter;
        alarm = clickedAlarm;
    }

    @Override
    public final boolean onLongClick(View view) {
        AlarmDialogs.showDeleteAlarmDialog(adapter.context, alarm);
        // Returning true consumes the long click, so releasing the press does not also click
        // the row and open the editor.
        return true;
    }
}
