/*
 * Lists the device's alarm ringtones as AlarmRingtone objects holding a title and a URI string,
 * and caches the list in the singleton. getDefaultRingtone takes the first entry of that list, or
 * null when the device has none.
 */
package com.tellevel.goodnight.manager;

import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * manage alarm ringtone
 */
public final class AlarmRingtoneManager{

    private static final String TAG = "AlarmRingtoneManager";
    /**
     * Filled lazily by getAllRingtones. An empty list counts as not loaded, so with no alarm
     * ringtones every call queries the system again.
     */
    List ringtones ;

    private static AlarmRingtoneManager instance = new AlarmRingtoneManager();

    private AlarmRingtoneManager(){

    }
    public static AlarmRingtoneManager getInstance(){

        return instance;
    }
    /**
     * get default ringtone
     */
    public AlarmRingtone getDefaultRingtone(){

        List all = getAllRingtones();
        return all.isEmpty() ? null : (AlarmRingtone) all.get(0);
    }
    /**
     * get all system ringtones
     */
    public  List getAllRingtones()  {

        Logger.debug(TAG,"getAllAlarmRingtones");
        if(ringtones != null && ringtones.size() > 0){
            return ringtones;
        }
        ringtones = new ArrayList();
        RingtoneManager manager = new RingtoneManager(GoodNightApplication.getAppContext());

        manager.setType(RingtoneManager.TYPE_ALARM);

        Cursor cursor = manager.getCursor();

        // The do-while runs only when moveToFirst finds a row, so an empty cursor yields an empty
        // list. Each cursor position indexes both the Ringtone and its URI.
        if (cursor.moveToFirst()) do
            {
                Ringtone ringtone = manager.getRingtone(cursor.getPosition());
                AlarmRingtone alarmRingtone = new AlarmRingtone();

                alarmRingtone.setTitle(ringtone.getTitle(GoodNightApplication.getAppContext()));
                alarmRingtone.setRingtoneUrl(manager.getRingtoneUri(cursor.getPosition()).toString());
                ringtones.add(alarmRingtone);
            }
            while (cursor.moveToNext());
        cursor.close();

        return ringtones;
    }

}
