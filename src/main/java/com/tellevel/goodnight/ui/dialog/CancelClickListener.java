/*
 * Dismisses the shared delete dialog held in AlarmDialogs, but only when it exists and is still
 * showing.
 */
package com.tellevel.goodnight.ui.dialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AlarmDialogs.dialog != null && AlarmDialogs.dialog.isShowing()) {
            AlarmDialogs.dialog.dismiss();
        }
    }
}
