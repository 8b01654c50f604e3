/*
 * Sets up the alarm tests. setUp installs the Tones provider under the "media" authority and
 * registers a 3000 ms MediaInfo with no preparation delay for each tone URI, so ShadowMediaPlayer
 * can play them. It then reaches private fields by reflection. It closes and clears
 * AlarmDatabaseHelper's static database and instance and rebuilds them, clears
 * AlarmRingtoneManager's ringtones, points AlarmClockManager at this application with an empty
 * alarm set, and moves ClockService's receiver onto this application. get and set look fields up
 * by name, so renaming one of those fields fails only when the tests run.
 */
package com.tellevel.goodnight.alarms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.tellevel.goodnight.core.ClockService;
import com.tellevel.goodnight.core.database.AlarmDatabaseHelper;
import com.tellevel.goodnight.manager.AlarmClockManager;
import com.tellevel.goodnight.manager.AlarmRingtoneManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The ground of the alarm tests: the device's alarm tones (a MediaStore provider with two tones
 * the MediaPlayer can play), and the alarm singletons, which outlive a test in the sandbox, bound
 * to this test's application and database. A run that opens the alarm screens calls setUp first.
 */
public final class AlarmTestSupport {
    /**
     * The tone titles, in provider order; index i is served with _id i + 1.
     */
    static final String[] TONES = {"Dawn", "Rooster"};

    private AlarmTestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String toneUri(int index) {
        // IDs are 1-based to match the provider: toneUri(0) ends in "/1" and toneUri(1) ends in
        // "/2".
        return "content://media/internal/audio/media/" + (index + 1);
    }

    public static void setUp() throws Exception {
        // Queries for the "media" authority, including the tone URIs, are answered by Tones.
        Robolectric.setupContentProvider(Tones.class, "media");
        for (int i = 0; i < TONES.length; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), Uri.parse(toneUri(i))),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
        // A null owner reads the static field; a database left open by an earlier test is closed
        // before the field is cleared.
        SQLiteDatabase old = (SQLiteDatabase) get(AlarmDatabaseHelper.class, null, "database");
        if (old != null) {
            old.close();
        }
        set(AlarmDatabaseHelper.class, null, "instance", null);
        set(AlarmDatabaseHelper.class, null, "database", null);
        // getInstance rebuilds the helper with both static fields cleared, so later calls use a
        // database of this test's application.
        AlarmDatabaseHelper.getInstance();
        set(AlarmRingtoneManager.class, AlarmRingtoneManager.getInstance(), "ringtones", null);
        AlarmClockManager manager = AlarmClockManager.getInstance();
        set(AlarmClockManager.class, manager, "context", app());
        ((Set) get(AlarmClockManager.class, manager, "alarms")).clear();
        BroadcastReceiver receiver = (BroadcastReceiver) get(ClockService.class, ClockService.getInstance(), "receiver");
        // The receiver may be registered on an earlier test's application, and then unregistering
        // here throws. Registering afresh below then makes it receive broadcasts from this
        // application.
        try {
            app().unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegisteredHere) {
            // registered on an earlier test's application
        }
        // Registering for ACTION_TIME_TICK is what lets tick()'s broadcast reach ClockService.
        app().registerReceiver(receiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    /** The system's minute tick, as the first one ClockService sees in this minute. */
    public static void tick() throws Exception {
        set(ClockService.class, ClockService.getInstance(), "minute", -1);
        // The broadcast is delivered on the main looper, and idling then runs it.
        app().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        idle(100);
    }

    /** Now, at least three seconds before the minute ends, so a test's minute does not turn. */
    static Calendar now() throws InterruptedException {
        Calendar now = Calendar.getInstance();
        // At second 57 the sleep is (61 − 57) × 1000 = 4000 ms, landing near second 1 of the next
        // minute. Any second up to 56 returns at once with at least three seconds left.
        if (now.get(Calendar.SECOND) > 56) {
            Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
            now = Calendar.getInstance();
        }
        return now;
    }

    static void idle(long millis) {
        // idleFor moves the main looper's clock forward and runs the tasks that fall due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static Object get(Class<?> type, Object owner, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    static void set(Class<?> type, Object owner, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** MediaStore's audio table, answering each asked column; only internal storage has tones. */
    public static class Tones extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection gets _id and title.
            String[] columns = projection != null ? projection : new String[] {"_id", "title"};
            MatrixCursor cursor = new MatrixCursor(columns);
            String last = uri.getLastPathSegment();
            // Only paths containing "internal" get rows; any other query gets an empty cursor.
            for (int i = 0; i < TONES.length && uri.getPath().contains("internal"); i++) {
                // A numeric last segment selects one tone: ".../media/2" returns only the second
                // tone, and a non-numeric segment returns both.
                if (last.matches("\\d+") && Integer.parseInt(last) != i + 1) {
                    continue;
                }
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    String column = columns[c];
                    // _id gives i + 1, any column starting with "title" gives the tone's title,
                    // and a quoted column gives its own text without the quotes. Any other column
                    // is null.
                    row[c] = column.equals("_id") ? (Object) (i + 1)
                            : column.startsWith("title") ? TONES[i]
                            : column.startsWith("\"") ? column.replace("\"", "") : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same type.
            return "audio/ogg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider only answers queries: inserts return null, and deletes and updates
            // report 0 rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
