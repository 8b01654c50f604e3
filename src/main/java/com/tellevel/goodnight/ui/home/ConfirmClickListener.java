/*
 * Reports the ringtone selected in the dialog's adapter to the caller's callback, then dismisses
 * the dialog.
 */
package com.tellevel.goodnight.ui.home;

import android.app.Dialog;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener
{

    final RingtoneDialog owner;
    final RingtoneCallback listener;
    final Dialog dialog;

    ConfirmClickListener(RingtoneDialog ringtoneDialog, RingtoneCallback ringtoneCallback, Dialog dialog)
    {
        owner = ringtoneDialog;
        listener = ringtoneCallback;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        // The selection is read before dismissing, because dismissal runs RingtoneDialog.release
        // on the same adapter.
        if (listener != null)
            listener.onRingtoneSelected(owner.adapter.getSelectedRingtone());
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
