/*
 * Backs a list of alarms in which each row shows the alarm time and an on/off switch. Rows are
 * recycled through an AlarmViewHolder kept in the view's tag. On each bind, getView attaches fresh
 * listeners: AlarmSwitchListener for toggling, AlarmClickListener for opening the editor and
 * AlarmLongClickListener for the delete dialog.
 */
package com.tellevel.goodnight.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.ui.widget.ChooseSwitchView;

import java.util.List;

public final class AlarmListAdapter extends BaseAdapter {

    /**
     * Package-visible so that the click and long-click listeners can use it to launch the editor
     * or the delete dialog.
     */
    Context context;
    private List alarms = null;

    public AlarmListAdapter(Context context, List alarms) {
        this.alarms = alarms;
        this.context = context;
    }

    @Override
    public final int getCount() {
        // A null list gives an empty list view rather than a crash.
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        AlarmViewHolder viewHolder = null;
        View view;
        // On a row's first use, its child views are looked up once and cached in a holder;
        // recycled rows read the holder back from their tag and skip findViewById.
        if (convertView == null) {
            viewHolder = new AlarmViewHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.alarm_item, null);
            ChooseSwitchView alarmActive = (ChooseSwitchView) view.findViewById(R.id.alarmActive);
            TextView alarmTime = (TextView) view.findViewById(R.id.alarmTime);

            viewHolder.switchView = alarmActive;
            viewHolder.timeView = alarmTime;

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (AlarmViewHolder) convertView.getTag();

        }
        // initialize holder and vaoues
        Alarm alarm = (Alarm) alarms.get(position);
        if (alarm != null && viewHolder != null) {
            viewHolder.switchView.setChoosedWithoutListener(alarm.getAlarmActive());

            // The switch state is applied before this row's new listener is attached, and the
            // listener is replaced on every bind, so a recycled row's switch writes to the alarm
            // it now shows.
            viewHolder.switchView.setListener(new AlarmSwitchListener(this, alarm));
            // A missing time string is shown as empty text, so a recycled row does not keep the
            // previous alarm's time.
            String alarmString = alarm.getAlarmTimeString() != null ? alarm.getAlarmTimeString() : "";
            viewHolder.timeView.setText(alarmString);
        }

        // New click and long-click listeners are made on every bind, so a recycled row acts on the
        // alarm now at its position.
        view.setOnClickListener(new AlarmClickListener(this, alarm));

        view.setOnLongClickListener(new AlarmLongClickListener(this, alarm));

        ScaleAnimation anim = new ScaleAnimation(0.0f, view.getWidth(), 0.0f, view.getHeight());
        view.startAnimation(anim);
        return view;
    }
}
