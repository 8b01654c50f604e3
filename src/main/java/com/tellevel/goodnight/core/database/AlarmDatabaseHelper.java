/*
 * Stores alarms in one SQLite table, alarm, through a lazily created singleton helper and a lazily
 * opened writable database. The static insert, update, query and delete methods all share that
 * database. Each Alarm is flattened to columns on the way in: days as a dash-joined list,
 * difficulty as its enum ordinal, and vibrate as 1 or 0. getAllAlarms rebuilds Alarms from the
 * same encoding. Rows are keyed by the autoincrement _id, which insertAlarm returns and which
 * update and delete match against.
 */
package com.tellevel.goodnight.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public final class AlarmDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Created on first use and kept for the rest of the process's life.
     */
    static AlarmDatabaseHelper instance = null;
    static SQLiteDatabase database = null;

    private AlarmDatabaseHelper(Context context) {
        // Database file name and schema version 1; raising the version makes SQLiteOpenHelper call
        // onUpgrade on the next open.
        super(context, "GOOD_NIGHT_DB", null, 1);
    }

    public static AlarmDatabaseHelper getInstance() {
        if (instance == null) {
            instance = new AlarmDatabaseHelper(GoodNightApplication.getAppContext());
        }
        return instance;
    }

    public final void onCreate(SQLiteDatabase db) {
        // Every column except _id is NOT NULL, so an insert that leaves any of them out is
        // rejected.
        db.execSQL("CREATE TABLE IF NOT EXISTS alarm ( _id INTEGER primary key autoincrement, alarm_active INTEGER NOT NULL, alarm_time TEXT NOT NULL, alarm_days TEXT NOT NULL, alarm_difficulty INTEGER NOT NULL, alarm_tone_title TEXT NOT NULL, alarm_tone TEXT NOT NULL, alarm_vibrate INTEGER NOT NULL, alarm_name TEXT NOT NULL, alarm_nap INTEGER NOT NULL)");
    }

    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change discards all stored alarms and recreates an empty table.
        db.execSQL("DROP TABLE IF EXISTS alarm");
        onCreate(db);
    }

    /**
     * Returns the new row's _id, or -1 when SQLite rejects the row, for example when the alarm has
     * no ringtone and the two NOT NULL tone columns are left out.
     */
    public static long insertAlarm(Alarm alarm) {
        ContentValues values = new ContentValues();
        values.put("alarm_active", alarm.getAlarmActive());
        values.put("alarm_time", alarm.getAlarmTimeString());
        Set days = alarm.getDays();
        int i = 0;
        String dayStr = "";
        // Days are stored as their values joined with "-"
        for (Iterator iterator = days.iterator(); iterator.hasNext(); ) {
            Alarm.Day d = (Alarm.Day) iterator.next();
            // The counter detects the last element so that no trailing dash is written. Values 1,
            // 3 and 5 give "1-3-5", a single day gives just its value, and an empty set gives an
            // empty string.
            i++;
            if (i < days.size()) {
                dayStr = dayStr + d.getValue() + "-";
            } else {
                dayStr = dayStr + d.getValue();
            }
        }
        values.put("alarm_days", dayStr);
        // The ordinal is stored and read back through Difficulty.values(), so reordering that enum
        // changes the meaning of stored rows.
        values.put("alarm_difficulty", alarm.getDifficulty().ordinal());
        if (alarm.getAlarmRingtone() != null) {
            values.put("alarm_tone_title", alarm.getAlarmRingtone().getTitle());
            values.put("alarm_tone", alarm.getAlarmRingtone().getRingtoneUrl());
        }
        // Stored as 1 or 0, and read back as true only when the column equals 1.
        values.put("alarm_vibrate", alarm.getVibrate() ? 1 : 0);
        values.put("alarm_name", alarm.getAlarmName());
        values.put("alarm_nap", alarm.getNap());

        Logger.debug("AlarmClockDatabaseHelper", "create:" + values.toString());
        long id = getDatabase().insert("alarm", null, values);
        return id;
    }

    /**
     * Returns the number of rows changed, which is 0 when no row has this _id.
     */
    public static int updateAlarm(Alarm alarm) {
        Logger.debug("AlarmClockDatabaseHelper", "alarm:" + alarm.getId());
        ContentValues values = new ContentValues();
        values.put("alarm_active", alarm.getAlarmActive());
        values.put("alarm_time", alarm.getAlarmTimeString());
        Set days = alarm.getDays();
        int i = 0;
        String dayStr = "";
        for (Iterator iterator = days.iterator(); iterator.hasNext(); ) {
            Alarm.Day d = (Alarm.Day) iterator.next();
            i++;
            if (i < days.size()) {
                dayStr = dayStr + d.getValue() + "-";
            } else {
                dayStr = dayStr + d.getValue();
            }
        }
        values.put("alarm_days", dayStr);
        values.put("alarm_difficulty", alarm.getDifficulty().ordinal());
        // Without a ringtone, the tone columns are left out of the update, so the row keeps its
        // stored tone.
        if (alarm.getAlarmRingtone() != null) {
            values.put("alarm_tone_title", alarm.getAlarmRingtone().getTitle());
            values.put("alarm_tone", alarm.getAlarmRingtone().getRingtoneUrl());
        }
        values.put("alarm_vibrate", alarm.getVibrate() ? 1 : 0);
        values.put("alarm_name", alarm.getAlarmName());
        values.put("alarm_nap", alarm.getNap());

        Logger.debug("AlarmClockDatabaseHelper", "update:" + values.toString() + " where _id=" + alarm.getId());
        // The row is matched by a where clause built from the numeric id, with no bound arguments.
        return Integer.valueOf(
                getDatabase().update(
                        "alarm",
                        values,
                        "_id=" + alarm.getId(),
                        null
                )
        );
    }

    /**
     * Returns every row as an Alarm, in whatever order SQLite gives since no sort is requested; an
     * empty table gives an empty list.
     */
    public static List getAllAlarms() {
        Logger.debug("AlarmClockDatabaseHelper", "getAll");
        List list = new ArrayList();
        // Rows are read by position, so this order fixes the indexes 0 to 9 used below.
        String[] allColumns = {
                "_id",
                "alarm_active",
                "alarm_time",
                "alarm_days",
                "alarm_difficulty",
                "alarm_tone_title",
                "alarm_tone",
                "alarm_vibrate",
                "alarm_name",
                "alarm_nap"
        };

        Cursor cursor = getDatabase().query("alarm", allColumns, null, null, null, null, null);
        // moveToFirst returns false on an empty result, which skips the loop.
        if (cursor.moveToFirst()) {
            do {
                Alarm alarm = new Alarm();
                alarm.setId(cursor.getInt(0));
                alarm.setAlarmActive(cursor.getInt(1) == 1);
                alarm.setAlarmTime(cursor.getString(2));
                String dayStr = cursor.getString(3);
                Set days = new TreeSet();
                // An empty day string yields an empty set.
                if (!TextUtils.isEmpty(dayStr)) {
                    String[] dayValues = dayStr.split("-");
                    for (String value : dayValues) {
                        // Each number is used as an index into Alarm.Day.values(), so a day
                        // survives the round trip only when its getValue matches its position in
                        // that array.
                        int index = Integer.valueOf(value);
                        days.add(Alarm.Day.values()[index]);
                    }
                }
                alarm.setDays(days);
                alarm.setDifficulty(Alarm.Difficulty.values()[cursor.getInt(4)]);
                // A ringtone object is always attached, built from the two tone columns.
                AlarmRingtone ringtone = new AlarmRingtone();
                ringtone.setTitle(cursor.getString(5));
                ringtone.setRingtoneUrl(cursor.getString(6));
                alarm.setAlarmRingtone(ringtone);
                alarm.setVibrate(cursor.getInt(7) == 1);
                alarm.setAlarmName(cursor.getString(8));
                alarm.setNap(cursor.getInt(9));
                Logger.debug("AlarmClockDatabaseHelper", alarm.getDump());
                list.add(alarm);
            } while (cursor.moveToNext());
        }
        cursor.close();
        Logger.debug("AlarmClockDatabaseHelper", "getAll over");
        return list;
    }

    /**
     * Deletes by _id alone and returns the number of rows removed, 0 if none matched.
     */
    public static int deleteAlarm(Alarm alarm) {
        int id = alarm.getId();
        Logger.debug("AlarmClockDatabaseHelper", "delete alarm id:" + id);
        return getDatabase().delete("alarm", "_id=" + id, null);
    }

    /**
     * Opens the writable database on the first call through instance, so getInstance must have run
     * before any static method here; later calls reuse the same handle.
     */
    private static SQLiteDatabase getDatabase() {
        if (database == null) {
            database = instance.getWritableDatabase();
        }
        return database;
    }
}
