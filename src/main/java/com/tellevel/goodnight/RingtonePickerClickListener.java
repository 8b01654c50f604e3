/*
 * On click, opens the ringtone picker dialog. The callback receives this listener so it can reach
 * the preference activity and update it.
 */
package com.tellevel.goodnight;

import android.view.View;

import com.tellevel.goodnight.ui.dialog.AlarmDialogs;

final class RingtonePickerClickListener implements View.OnClickListener {

    final AlarmClockPreferenceActivity activity;

    RingtonePickerClickListener(final AlarmClockPreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        AlarmDialogs.showPickerDialog(
                activity, new RingtoneSelectedListener(this));
    }

}
