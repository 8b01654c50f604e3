/*
 * Click handler that AlarmListAdapter attaches to each alarm row. A tap opens
 * AlarmClockPreferenceActivity for the alarm bound to that row, using the adapter's context to
 * launch it.
 */
package com.tellevel.goodnight.ui.adapters;

import android.view.View;

import com.tellevel.goodnight.AlarmClockPreferenceActivity;
import com.tellevel.goodnight.pojos.Alarm;

final class AlarmClickListener implements View.OnClickListener {

    final AlarmListAdapter adapter;
    final Alarm alarm;

    AlarmClickListener(AlarmListAdapter alarmListAdapter, Alarm alarm) {
        adapter = alarmListAdapter;
        this.alarm = alarm;
    }

    /**
     * set activity AlarmClockPreferenceActivity
     */
    @Override
    public final void onClick(View view) {
        AlarmClockPreferenceActivity.launch(adapter.context, alarm);
    }
}
