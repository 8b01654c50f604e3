/*
 * Keeps an in-memory sorted cache of the alarms stored by AlarmDatabaseHelper and is the one place
 * alarms are added, changed or removed. Each change writes to the database first, then reloads the
 * whole cache and dispatches a UI refresh through NotifyManager. The instance is built eagerly
 * when the class loads, and its constructor registers an AlarmEventListener with ClockService,
 * which calls back into getActiveAlarm on clock ticks. Nap alarms skip the cache and go straight
 * to the system AlarmManager.
 */
package com.tellevel.goodnight.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.core.database.AlarmDatabaseHelper;
import com.tellevel.goodnight.notify.NotifyManager;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.pojos.AlarmNap;
import com.tellevel.goodnight.pojos.AlarmTimer;
import com.tellevel.goodnight.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * manage all alarmClock
 */
public final class AlarmClockManager {

    private static final String TAG = "AlarmClockManager";
    private Context context;
    /**
     * A TreeSet keeps alarms in Alarm's natural order, which getActiveAlarm relies on. It is
     * refilled from the database after every change rather than edited in place.
     */
    private Set alarms;
    private static AlarmClockManager instance = new AlarmClockManager();

    private AlarmClockManager (){
        alarms =   new TreeSet();
        context = GoodNightApplication.getAppContext();
        ClockService.getInstance().addListener(new AlarmEventListener(this));
    }

    public static AlarmClockManager getInstance(){
        return instance;
    }

    /**
     * add alarm clock
     */
    public  synchronized void addAlarm(Alarm alarm){
        if(alarm == null){
            Logger.error(TAG,"alarm is null");
            return;
        }
        Logger.debug(TAG,"addAlarmClock()");
        AlarmDatabaseHelper.getInstance().insertAlarm(alarm);
        // Reloading every alarm, instead of adding just this one, keeps the cache identical to
        // what the database returns.
        alarms.clear();
        alarms.addAll(AlarmDatabaseHelper.getInstance().getAllAlarms());

        //notify to refresh UI
        NotifyManager.getInstance().dispatch(20001);

    }
    /**
     * schedule nap alarm
     */
    public void scheduleNap(AlarmNap alarmNap) {

        PendingIntent contentIntent;
        Intent intent = new Intent(context, AlarmTimer.AlarmTimerReceiver.class);
        intent.putExtra("alarmTimer", alarmNap);
        // Request code 0 with FLAG_CANCEL_CURRENT cancels the previously scheduled nap broadcast
        // and replaces it, so at most one nap is pending.
        contentIntent = PendingIntent.getBroadcast(context,0, intent,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Logger.debug(TAG,"alarmNap time:"+sdf.format(alarmNap.getAlarmTime()));
        // RTC_WAKEUP reads getAlarmTime as wall-clock milliseconds and wakes the device to deliver
        // the broadcast.
        am.set(AlarmManager.RTC_WAKEUP, alarmNap.getAlarmTime(), contentIntent);

    }

    /**
     * get all alarms
     */
    public synchronized Set getAllAlarms() {

        Logger.info(TAG,"getAllAlarms");
        // An empty cache counts as not yet loaded, so with no alarms stored the database is
        // queried on every call.
        if(alarms == null || alarms.size() ==0) {
            alarms.addAll(AlarmDatabaseHelper.getInstance().getAllAlarms());
        }
        Logger.info(TAG,"getAllAlarms over");

        // Returns the live cached set, so callers see later reloads, and any change they make
        // alters the cache.
        return alarms;
    }

    /**
     * get active alarm
     */
    synchronized Alarm getActiveAlarm(){

        Alarm activeAlarm = null;
        Set   sortedAlarms = new TreeSet();

        Logger.info(TAG,"addAll");

        // Works on a separate sorted copy of the cache. The first alarm in sort order that is
        // enabled and due today wins, and null means none qualifies.
        sortedAlarms.addAll(new ArrayList(getAllAlarms()));

        Logger.info(TAG,"addALl over");

        for(Iterator it = sortedAlarms.iterator(); it.hasNext(); ) {
            activeAlarm = (Alarm) it.next();
            if(activeAlarm != null && activeAlarm.getAlarmActive() && activeAlarm.isTodayNeedAlarm()){
                return activeAlarm;
            }
        }

        return null;
    }

    /**
     * update alarm
     */
    public synchronized void updateAlarm(Alarm alarm) {
        AlarmDatabaseHelper.getInstance().updateAlarm(alarm);
        alarms.clear();
        alarms.addAll(AlarmDatabaseHelper.getInstance().getAllAlarms());
        //notify to refresh UI
        NotifyManager.getInstance().dispatch(20001);
    }

    /**
     * delete alarm
     */
    public synchronized void deleteAlarm(Alarm alarm) {
        AlarmDatabaseHelper.getInstance().deleteAlarm(alarm);
        alarms.clear();
        alarms.addAll(AlarmDatabaseHelper.getInstance().getAllAlarms());
        //notify to refresh UI
        NotifyManager.getInstance().dispatch(20001);
    }


}
