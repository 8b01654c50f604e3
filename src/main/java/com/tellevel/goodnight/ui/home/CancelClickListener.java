/*
 * Dismisses the ringtone dialog from its cancel button without reporting a choice; the dialog's
 * dismiss listener then releases the preview player.
 */
package com.tellevel.goodnight.ui.home;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener
{

    final RingtoneDialog owner;
    final Dialog dialog;

    CancelClickListener(RingtoneDialog ringtoneDialog, Dialog dialog)
    {
        owner = ringtoneDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
