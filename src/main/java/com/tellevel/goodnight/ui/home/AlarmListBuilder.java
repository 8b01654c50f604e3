/*
 * Builds the alarm list panel and rebuilds its adapter when notified. The constructor registers
 * with NotifyManager, so notifications can arrive before createView; onNotify then skips work
 * until createView has stored the context and ListView. createView and a reload both copy
 * AlarmClockManager's alarms into a new list and hand it to a new AlarmListAdapter, and the add
 * button opens the alarm settings screen.
 */
package com.tellevel.goodnight.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.tellevel.goodnight.R;
import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.notify.NotifyListener;
import com.tellevel.goodnight.notify.NotifyManager;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.ui.adapters.AlarmListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class AlarmListBuilder implements NotifyListener
{

    /**
     * Set by createView and reused by later reloads to build their adapters.
     */
    private Context context;
    private ListView listView;

    public AlarmListBuilder()
    {
        NotifyManager.getInstance().addListener(this);
    }

    public final View createView(Context context)
    {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.panel_main_alarm_clock, null);
        View button = view.findViewById(R.id.button_alarm_clock_add);
        listView = (ListView) view.findViewById(R.id.alarmClockList);
        List<Alarm> listAlarm = new ArrayList<>();
        // The alarms are added to a new ArrayList, so the adapter holds its own list rather than
        // the collection the manager returned.
        listAlarm.addAll(AlarmClockManager.getInstance().getAllAlarms());
        AlarmListAdapter adapter = new AlarmListAdapter(context, listAlarm);
        listView.setAdapter(adapter);
        button.setOnClickListener(new AddAlarmClickListener(this, context));

        return view;
    }

    @Override
    public final boolean onNotify(int type)
    {
        switch (type)
        {
            // Before createView has run there is no list yet, and createView reads the alarms
            // itself. A fresh adapter replaces the old one instead of updating it.
            case 20001: // reload the alarm list
                if (listView == null)
                    break;
                List<Alarm> listAlarm = new ArrayList<>();
                listAlarm.addAll(AlarmClockManager.getInstance().getAllAlarms());
                AlarmListAdapter adapter = new AlarmListAdapter(context, listAlarm);
                listView.setAdapter(adapter);
                break;

            default:
                break;
        }
        // Returns true for every type, including the ones it ignores.
        return true;
    }
}
