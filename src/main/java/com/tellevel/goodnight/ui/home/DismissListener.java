/*
 * Releases the ringtone preview player whenever the ringtone dialog closes, whether through
 * cancel, confirm or any other dismissal.
 */
package com.tellevel.goodnight.ui.home;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener
{

    final RingtoneDialog owner;

    DismissListener(RingtoneDialog ringtoneDialog)
    {
        owner = ringtoneDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        owner.release();
    }
}
