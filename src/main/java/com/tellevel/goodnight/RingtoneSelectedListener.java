/*
 * Receives the picker's choice and writes it into the preference activity, reached through the
 * click listener. It sets the ringtone field, which the save and update listeners later copy into
 * the alarm, and it sets the label text.
 */
package com.tellevel.goodnight;

import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.ui.home.RingtoneCallback;

final class RingtoneSelectedListener implements RingtoneCallback {

    final RingtonePickerClickListener listener;

    RingtoneSelectedListener(
            final RingtonePickerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onRingtoneSelected(
            final AlarmRingtone ringtone) {
        // A null choice leaves the earlier ringtone and label unchanged.
        if (ringtone != null) {
            listener.activity.ringtone = ringtone;
            listener.activity.ringtoneLabel.setText(ringtone
                    .getTitle());
        }
    }

}
