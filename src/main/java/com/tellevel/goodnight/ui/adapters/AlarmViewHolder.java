/*
 * Caches the switch and time views of one alarm row. AlarmListAdapter stores it as the row's tag
 * so that recycled rows skip findViewById.
 */
package com.tellevel.goodnight.ui.adapters;

import android.widget.TextView;

import com.tellevel.goodnight.ui.widget.ChooseSwitchView;

/**
 * view holder for each alarm item.
 */
final class AlarmViewHolder {

    public ChooseSwitchView switchView;
    public TextView timeView;
    final AlarmListAdapter adapter;


    AlarmViewHolder(AlarmListAdapter alarmListAdapter) {
        adapter = alarmListAdapter;
    }

}
