/*
 * Receives the ringtone a user confirms in RingtoneDialog.
 */
package com.tellevel.goodnight.ui.home;

import com.tellevel.goodnight.pojos.AlarmRingtone;

public interface RingtoneCallback
{
    public void onRingtoneSelected(AlarmRingtone ringtone);
}
