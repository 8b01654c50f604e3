/*
 * Static helpers for alarm dialogs: a delete confirmation whose buttons are handled by
 * CancelClickListener and ConfirmDeleteListener, and a ringtone picker handed to RingtoneDialog.
 */
package com.tellevel.goodnight.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.ui.home.RingtoneCallback;
import com.tellevel.goodnight.ui.home.RingtoneDialog;

public final class AlarmDialogs {

    /**
     * Holds the most recently created delete dialog so CancelClickListener can reach it; each
     * showDeleteAlarmDialog call replaces it.
     */
    static Dialog dialog = null;

    public static void showDeleteAlarmDialog(final Context context, final Alarm alarm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("delete the alarm?");
        builder.setNegativeButton("cancle", new CancelClickListener());
        builder.setPositiveButton("yes", new ConfirmDeleteListener(alarm));
        dialog = builder.create();
        dialog.show();
    }

    public static void showPickerDialog(Context context, RingtoneCallback callback) {
        new RingtoneDialog().show(context, callback);
    }
}
