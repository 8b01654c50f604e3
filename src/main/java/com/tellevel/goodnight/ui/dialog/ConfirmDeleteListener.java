/*
 * Positive-button handler of the delete dialog: deletes the alarm it was built with through the
 * AlarmClockManager singleton, whatever button index arrives.
 */
package com.tellevel.goodnight.ui.dialog;

import android.content.DialogInterface;

import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.pojos.Alarm;

final class ConfirmDeleteListener implements DialogInterface.OnClickListener {

	final Alarm alarm;

	ConfirmDeleteListener(Alarm alarm) {
		this.alarm = alarm;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		AlarmClockManager.getInstance().deleteAlarm(alarm);
	}
}
