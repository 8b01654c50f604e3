/*
 * Reacts to the checkbox of a ringtone row. Checking the box clears the previously checked box,
 * starts the preview, marks the ringtone checked and makes it the adapter's selection. Unchecking
 * it stops playback and clears the ringtone's checked flag.
 */
package com.tellevel.goodnight.ui.adapters;

import android.widget.CompoundButton;

import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.util.Logger;

final class RingtoneCheckListener implements CompoundButton.OnCheckedChangeListener {

    final AlarmRingtoneAdapter adapter;
    final AlarmRingtone ringtone;
    final RingtoneViewHolder holder;

    RingtoneCheckListener(AlarmRingtoneAdapter adapter, AlarmRingtone ringtone, RingtoneViewHolder holder) {
        this.adapter = adapter;
        this.ringtone = ringtone;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            if (adapter.lastCheckedBox != null) {
                if (adapter.lastCheckedBox.isChecked()) {
                    // Unchecking the old box fires that box's own listener, which stops the
                    // player. That happens before playRingtone below, so the new preview is not
                    // stopped by it.
                    adapter.lastCheckedBox.setChecked(false);
                    Logger.debug("AlarmRingtoneAdapter", "set lastCheckedBox false:" + ringtone.getTitle());
                }
            }

            adapter.playRingtone(ringtone);
            ringtone.setChecked(true);
            adapter.selectedRingtone = ringtone;
            adapter.lastCheckedBox = holder.checkBox;
        } else {
            Logger.debug("AlarmRingtoneAdapter", "alarmRingtone setChecked false:" + ringtone.getTitle());
            adapter.stopRingtone();
            ringtone.setChecked(false);
        }
    }
}
