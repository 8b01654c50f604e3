/*
 * Shows a ringtone picker dialog listing every ringtone from AlarmRingtoneManager.
 * ConfirmClickListener reads the selection from the package-visible adapter and hands it to the
 * caller's callback; CancelClickListener only dismisses. Every dismissal runs release through
 * DismissListener, which stops the adapter's preview player.
 */
package com.tellevel.goodnight.ui.home;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.manager.AlarmRingtoneManager;
import com.tellevel.goodnight.theme2.ThemeResources;
import com.tellevel.goodnight.ui.adapters.AlarmRingtoneAdapter;

public final class RingtoneDialog
{
    private TextView confirmText;
    private View confirmView;
    private TextView cancelText;

    /**
     * Package-visible so ConfirmClickListener can read the selected ringtone; replaced on each
     * show.
     */
    AlarmRingtoneAdapter adapter;
    public final View show(Context context, final RingtoneCallback listener)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ringtone_select, null);
        final Dialog dialog = builder.create();
        // The content is set after show, once the AlertDialog has built its own layout, so the
        // custom view replaces that layout instead of being overwritten by it.
        dialog.show();
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DismissListener(this));

        confirmView = view.findViewById(R.id.button_confirm);
        // confirmView and confirmText are the same view under one id, used once as a click target
        // and once as text.
        confirmText = (TextView) view.findViewById(R.id.button_confirm);
        cancelText = (TextView) view.findViewById(R.id.action_cancel);
        view.findViewById(R.id.action_cancel).setOnClickListener(new CancelClickListener(this, dialog));
        confirmView.setOnClickListener(new ConfirmClickListener(this, listener, dialog));

        ListView listView = (ListView) view.findViewById(R.id.ringtone_lv);
        adapter = new AlarmRingtoneAdapter(context, AlarmRingtoneManager.getInstance().getAllRingtones());
        listView.setAdapter(adapter);

        confirmView.setBackground(ThemeResources.getIconDrawable());
        confirmText.setTextColor(ThemeResources.primaryColor);
        cancelText.setTextColor(ThemeResources.primaryColor);
        // Returns the content view, not the dialog; the dialog is reachable only through the
        // listeners that hold it.
        return view;
    }

    public final void release()
    {
        // Does nothing before show has created the adapter.
        if (adapter != null)
            adapter.releasePlayer();
    }
}
