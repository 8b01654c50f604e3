/*
 * Holds the title and checkbox of one ringtone row. RingtoneCheckListener reads this checkbox to
 * record the adapter's last checked box.
 */
package com.tellevel.goodnight.ui.adapters;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * View holder for ringtone..
 */
final class RingtoneViewHolder {

    public TextView titleView;
    public CheckBox checkBox;
    final AlarmRingtoneAdapter adapter;

    RingtoneViewHolder(AlarmRingtoneAdapter alarmRingtoneAdapter) {
        adapter = alarmRingtoneAdapter;
    }
}
