/*
 * Drives the alarm list and the alarm editor under Robolectric and checks what they write to the
 * alarm table, which table() reads back through its own read-only SQLite connection. Each test
 * first calls AlarmTestSupport.setUp, so the alarm singletons use this test's application and
 * database, and two tones can be found and played. openEditor, pickTone and row drive the editor,
 * its ringtone dialog and the list's rows. Each of them idles the main looper so that posted work
 * finishes before the test asserts. The last test checks, through AlarmDatabaseHelper alone, how
 * Day values and the time and days columns are stored and read back.
 */
package com.tellevel.goodnight.alarms;

import static com.tellevel.goodnight.alarms.AlarmTestSupport.TONES;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.app;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.idle;
import static com.tellevel.goodnight.alarms.AlarmTestSupport.toneUri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevel.goodnight.AlarmClockPreferenceActivity;
import com.tellevel.goodnight.R;
import com.tellevel.goodnight.core.database.AlarmDatabaseHelper;
import com.tellevel.goodnight.pojos.Alarm;
import com.tellevel.goodnight.pojos.AlarmRingtone;
import com.tellevel.goodnight.pojos.SleepHabit;
import com.tellevel.goodnight.preferences.AppPreferences;
import com.tellevel.goodnight.ui.adapters.AlarmRingtoneAdapter;
import com.tellevel.goodnight.ui.home.AlarmListBuilder;
import com.tellevel.goodnight.ui.widget.ChooseSwitchView;
import com.tellevel.goodnight.ui.widget.picker.CoolNumberPicker;
import com.tellevel.goodnight.ui.widget.picker.CoolTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The alarm list and the alarm editor, through their screens into the alarm table, and the
 * rules they rest on (the table's columns, Day values, the editor's defaults).
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmListEditorTest {

    @Before
    public void setUp() throws Exception {
        // This must run before any screen opens, because the static helpers would otherwise still
        // hold an earlier test's database and application.
        AlarmTestSupport.setUp();
    }

    private static Calendar at(int hour, int minute) {
        // Only the hour and minute are replaced, so the date, seconds and milliseconds keep the
        // current moment's values; %tR and the stored "HH:mm" ignore them.
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, minute);
        return time;
    }

    /** The table's rows, ordered by time: active, time, days, vibrate, nap, tone title, tone. */
    private static List<String> table() {
        // The file is opened by path, separately from the app's own connection, so reading it does
        // not use or close the helper's handle.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("GOOD_NIGHT_DB").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        // The column order fixes the order of fields in every expected string below. ORDER BY
        // sorts the zero-padded "HH:mm" text, so "06:00" comes before "22:40".
        try (Cursor c = db.rawQuery("SELECT alarm_active, alarm_time, alarm_days, alarm_vibrate, alarm_nap,"
                + " alarm_tone_title, alarm_tone FROM alarm ORDER BY alarm_time", null)) {
            while (c.moveToNext()) {
                // A null string column prints as "null". An empty days column prints as nothing
                // between two spaces, as in "1 23:59  1 ...".
                rows.add(c.getInt(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getInt(3) + " "
                        + c.getInt(4) + " " + c.getString(5) + " " + c.getString(6));
            }
        }
        // The cursor is already closed by the try block when the database closes here.
        db.close();
        return rows;
    }

    private static AlarmClockPreferenceActivity openEditor(Intent intent) {
        AlarmClockPreferenceActivity editor =
                Robolectric.buildActivity(AlarmClockPreferenceActivity.class, intent).setup().get();
        // 100 ms of looper time lets the editor's posted setup work run before its views are read.
        idle(100);
        return editor;
    }

    private static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the ringtone dialog, checks the given tone and leaves by the given button. */
    private static MediaPlayer pickTone(Activity editor, int tone, int button) throws Exception {
        editor.findViewById(R.id.ringtone_layout).performClick();
        idle(100);
        // The latest dialog is the one opened by the click above; the ringtone list is looked up
        // inside it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView tones = dialog.findViewById(R.id.ringtone_lv);
        // populateItems lays out the ListView so that its children match the adapter's rows, here
        // one row per tone served by the Tones provider.
        shadowOf(tones).populateItems();
        assertEquals(TONES.length, tones.getChildCount());
        // Checking a tone starts the adapter's preview player. The player is read by reflection
        // before the dialog closes, so the caller can check what it played and what closing did to
        // it.
        tones.getChildAt(tone).findViewById(R.id.ringtone_check).performClick();
        MediaPlayer preview = (MediaPlayer) AlarmTestSupport.get(AlarmRingtoneAdapter.class, tones.getAdapter(), "player");
        dialog.findViewById(button).performClick();
        idle(100);
        // Both the confirm button and the cancel button must dismiss the dialog.
        assertFalse(dialog.isShowing());
        return preview;
    }

    /** The list's rows by their shown time. */
    private static View row(ListView list, String time) {
        // The list is laid out again on each call so that its rows reflect the adapter's current
        // alarms. Returning null when no row shows the time is how the tests prove that a row is
        // gone.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.alarmTime)).getText().toString().equals(time)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void editorStartsFromDefaultsAndSavesEveryChoice() throws Exception {
        // The saved sleep habit's end time, 06:45, is what the editor shows as its starting time.
        SleepHabit habit = new SleepHabit();
        habit.setStartTime(at(22, 30));
        habit.setEndTime(at(6, 45));
        AppPreferences.saveSleepHabit(habit);

        AlarmClockPreferenceActivity editor = openEditor(new Intent(app(), AlarmClockPreferenceActivity.class));
        CoolTimePicker time = editor.findViewById(R.id.time_picker);
        assertEquals("06:45", String.format("%tR", time.getTime()));
        int[] days = {R.id.mondaySwitch, R.id.tuesdaySwitch, R.id.wednesdaySwitch, R.id.thursdaySwitch,
                R.id.fridaySwitch, R.id.saturdaySwitch, R.id.sundaySwitch};
        // With no alarm passed in, all seven day switches start on.
        for (int day : days) {
            assertTrue(((ChooseSwitchView) editor.findViewById(day)).isChoosed());
        }
        ChooseSwitchView vibrate = editor.findViewById(R.id.vibrate_switch);
        assertTrue(vibrate.isChoosed());
        CoolNumberPicker nap = editor.findViewById(R.id.nap_picker);
        assertEquals(5, nap.getValue());
        assertEquals(TONES[0], shown(editor, R.id.ringtone_label));

        // Each default is then changed: the time to 07:30, Saturday and Sunday off, vibrate off,
        // nap 10, and the second tone.
        time.setTime(at(7, 30));
        editor.findViewById(R.id.saturdaySwitch).performClick();
        editor.findViewById(R.id.sundaySwitch).performClick();
        vibrate.performClick();
        nap.setValue(10);
        MediaPlayer preview = pickTone(editor, 1, R.id.button_confirm);
        // The preview played the checked tone's URI, and confirming left the player in END.
        assertEquals(DataSource.toDataSource(app(), Uri.parse(toneUri(1))), shadowOf(preview).getDataSource());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
        assertEquals(TONES[1], shown(editor, R.id.ringtone_label));
        // Checking the first tone and then cancelling keeps the earlier choice on the label.
        pickTone(editor, 0, R.id.action_cancel);
        assertEquals(TONES[1], shown(editor, R.id.ringtone_label));

        editor.findViewById(R.id.save_button).performClick();
        assertTrue(editor.isFinishing());
        // Expected row: active 1, time 07:30, days 0-1-2-3-4 (the Monday to Friday ordinals, with
        // 5 and 6 switched off), vibrate 0, nap 600000, which is 10 × 60 × 1000 ms, then the tone
        // title and URI.
        assertEquals(List.of("1 07:30 0-1-2-3-4 0 600000 " + TONES[1] + " " + toneUri(1)), table());
    }

    @Test
    public void listAddsEditsSwitchesAndDeletesAlarms() throws Exception {
        // A bare Activity hosts the list that AlarmListBuilder builds, so the list can be driven
        // without the home screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new AlarmListBuilder().createView(host));
        ListView list = host.findViewById(R.id.alarmClockList);

        // Add: the add button opens an empty editor; Save adds the alarm and the list shows it.
        host.findViewById(R.id.button_alarm_clock_add).performClick();
        Intent add = shadowOf(host).getNextStartedActivity();
        // The add button's intent carries no "alarm" extra, and that is what makes the editor
        // start from its defaults.
        assertNull(add.getSerializableExtra("alarm"));
        AlarmClockPreferenceActivity editor = openEditor(add);
        ((CoolTimePicker) editor.findViewById(R.id.time_picker)).setTime(at(6, 0));
        editor.findViewById(R.id.save_button).performClick();
        host.findViewById(R.id.button_alarm_clock_add).performClick();
        editor = openEditor(shadowOf(host).getNextStartedActivity());
        ((CoolTimePicker) editor.findViewById(R.id.time_picker)).setTime(at(21, 15));
        editor.findViewById(R.id.saturdaySwitch).performClick();
        editor.findViewById(R.id.sundaySwitch).performClick();
        editor.findViewById(R.id.save_button).performClick();
        // Idling lets the list pick up both saves before it is counted.
        idle(100);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(((ChooseSwitchView) row(list, "06:00").findViewById(R.id.alarmActive)).isChoosed());

        // Edit: a row opens the editor on its alarm; Save updates that row.
        row(list, "21:15").performClick();
        editor = openEditor(shadowOf(host).getNextStartedActivity());
        assertFalse(((ChooseSwitchView) editor.findViewById(R.id.sundaySwitch)).isChoosed());
        assertTrue(((ChooseSwitchView) editor.findViewById(R.id.fridaySwitch)).isChoosed());
        ((CoolTimePicker) editor.findViewById(R.id.time_picker)).setTime(at(22, 40));
        editor.findViewById(R.id.save_button).performClick();
        idle(100);
        // The 21:15 row is gone rather than joined by a new one, so saving an opened alarm updates
        // its row.
        assertNull(row(list, "21:15"));
        // Untouched defaults store vibrate 1 and nap 300000, which is 5 × 60 × 1000 ms.
        String tone = " 300000 " + TONES[0] + " " + toneUri(0);
        assertEquals(List.of("1 06:00 0-1-2-3-4-5-6 1" + tone, "1 22:40 0-1-2-3-4 1" + tone), table());

        // Switch: the row's switch turns its alarm off and saves it.
        row(list, "06:00").findViewById(R.id.alarmActive).performClick();
        // The row's switch saves at once, without the editor; the first table row's active column
        // turns to 0.
        idle(100);
        assertFalse(((ChooseSwitchView) row(list, "06:00").findViewById(R.id.alarmActive)).isChoosed());
        assertEquals("0 06:00 0-1-2-3-4-5-6 1" + tone, table().get(0));

        // Delete: a long press asks, and yes deletes.
        row(list, "22:40").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, both the adapter and the table have lost the deleted alarm.
        idle(100);
        assertEquals(1, list.getAdapter().getCount());
        assertNull(row(list, "22:40"));
        assertEquals(List.of("0 06:00 0-1-2-3-4-5-6 1" + tone), table());
    }

    @Test
    public void aListBuiltAfterASaveShowsItAndHoldingARowOnlyAsksToDelete() throws Exception {
        // The home screen makes the list's builder before its view; an alarm is saved in between.
        AlarmListBuilder builder = new AlarmListBuilder();
        // The alarm is saved after the builder exists but before createView, so the view must read
        // the alarms when it is created.
        AlarmClockPreferenceActivity editor = openEditor(new Intent(app(), AlarmClockPreferenceActivity.class));
        ((CoolTimePicker) editor.findViewById(R.id.time_picker)).setTime(at(7, 5));
        editor.findViewById(R.id.save_button).performClick();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(builder.createView(host));
        View held = row(host.findViewById(R.id.alarmClockList), "07:05");

        // A long press asks to delete and is taken there, so letting go does not click the row
        // into the editor.
        assertTrue(held.performLongClick());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void timeAndDaysColumnsRoundTripAndDaysStoreTheirOrdinal() throws Exception {
        // Day values equal their ordinals, and MONDAY comes first. So Tuesday is stored as 1 and
        // Sunday as 6, giving the days string "1-6".
        for (Alarm.Day day : Alarm.Day.values()) {
            assertEquals(day.ordinal(), day.getValue());
        }
        assertEquals(Alarm.Day.MONDAY, Alarm.Day.values()[0]);

        Alarm alarm = new Alarm();
        alarm.setAlarmTime("07:05");
        alarm.setDays(EnumSet.of(Alarm.Day.SUNDAY, Alarm.Day.TUESDAY));
        alarm.setDifficulty(Alarm.Difficulty.HARD);
        AlarmRingtone ringtone = new AlarmRingtone();
        ringtone.setTitle(TONES[1]);
        ringtone.setRingtoneUrl(toneUri(1));
        alarm.setAlarmRingtone(ringtone);
        AlarmDatabaseHelper.insertAlarm(alarm);
        // The same Alarm object is inserted again with a new time and no days. The table ends up
        // with two rows, and the empty day set stores an empty days column.
        alarm.setAlarmTime("23:59");
        alarm.setDays(EnumSet.noneOf(Alarm.Day.class));
        AlarmDatabaseHelper.insertAlarm(alarm);
        // A new Alarm stores active 1, vibrate 1 and nap 300000 unless it is changed.
        assertEquals(List.of("1 07:05 1-6 1 300000 " + TONES[1] + " " + toneUri(1),
                "1 23:59  1 300000 " + TONES[1] + " " + toneUri(1)), table());

        List<?> read = AlarmDatabaseHelper.getAllAlarms();
        Alarm first = (Alarm) read.get(0);
        assertEquals("07:05", first.getAlarmTimeString());
        // EnumSet equality ignores the order in which the days were given, so Sunday and Tuesday
        // read back equal to Tuesday and Sunday.
        assertEquals(EnumSet.of(Alarm.Day.TUESDAY, Alarm.Day.SUNDAY), first.getDays());
        assertEquals(Alarm.Difficulty.HARD, first.getDifficulty());
        assertEquals(toneUri(1), first.getAlarmRingtone().getRingtoneUrl());
        assertTrue(((Alarm) read.get(1)).getDays().isEmpty());
    }
}
