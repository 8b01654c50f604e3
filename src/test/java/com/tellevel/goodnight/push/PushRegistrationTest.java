/*
 * Checks push registration against StandInServer, which records the ids posted to it. setUp runs
 * AsyncTasks inline, so each GcmRegistrar.checkRegistration has done its background work when it
 * returns. The server's answer still comes back through Volley to the main looper, which awaitIds
 * drains. State sits in two stores: the id and app version in the package-named prefs, and the
 * need-update flag and last-send time in the default prefs.
 */
package com.tellevel.goodnight.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.tellevel.goodnight.MainActivity;
import com.tellevel.goodnight.notify.push.gcm.GcmRegistrar;
import com.tellevel.goodnight.stubs.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Registration: MainActivity's check registers with the push service, keeps the id for the
 * app's version and posts it to the registration server (the stand-in behind the proxy setting).
 */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    /**
     * One day in milliseconds, 86,400,000. The L keeps the product in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so registeredIds starts empty each time; tearDown stops it.
        server = StandInServer.start();
        context = RuntimeEnvironment.getApplication();
        // The background tasks run at once, so each check has finished when it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mainActivityRegistersAndPostsTheId() throws Exception {
        // setup() carries the activity through create, start and resume, and the registration
        // check runs along that path.
        Robolectric.buildActivity(MainActivity.class).setup();

        SharedPreferences gcm = gcmPrefs();
        String id = gcm.getString("gcm_registration_id", "");
        // The id registration returns in this environment, stored under gcm_registration_id.
        assertEquals("gcm:com.tellevel.goodnight:YOUR_GCM_SENDER_ID", id);
        // The stored version equals the current versionCode, so a later check sees no upgrade.
        assertEquals(versionCode(), gcm.getInt("appVersion", -1));
        // The server must have received that same id exactly once.
        assertEquals(List.of(id), awaitIds(1));
    }

    @Test
    public void storedIdIsResentAtMostOnceADay() throws Exception {
        store("id-1", versionCode());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        long start = System.currentTimeMillis();
        // A timestamp of start - DAY - 1 lies one millisecond more than a day back, so the first
        // check is due to post.
        prefs.edit().putBoolean("PROPERTY_GCM_NEED_UPDATE", true)
                .putLong("PROPERTY_GCM_UPDATE_TIMESTAMP", start - DAY - 1).commit();

        GcmRegistrar.checkRegistration(context);
        assertEquals(List.of("id-1"), awaitIds(1));
        // A successful post rewrites the timestamp to a time no earlier than the test's start.
        long sent = prefs.getLong("PROPERTY_GCM_UPDATE_TIMESTAMP", 0);
        assertTrue(sent >= start);

        // Within the day: no second post.
        GcmRegistrar.checkRegistration(context);
        // The sleep gives a second post time to arrive if one were wrongly sent; the list must
        // still hold a single id.
        Thread.sleep(500);
        assertEquals(List.of("id-1"), awaitIds(1));

        // A day after the last post the id still needs posting, so it goes again.
        prefs.edit().putLong("PROPERTY_GCM_UPDATE_TIMESTAMP", sent - DAY).commit();
        GcmRegistrar.checkRegistration(context);
        assertEquals(List.of("id-1", "id-1"), awaitIds(2));
    }

    @Test
    public void idNeedingNoUpdateIsNotResent() throws Exception {
        // The id is stored for the current version but the need-update flag is never set.
        store("id-1", versionCode());

        GcmRegistrar.checkRegistration(context);
        Thread.sleep(500);
        // awaitIds(0) returns at once, so the sleep before it is what gives an unwanted post time
        // to show up.
        assertEquals(List.of(), awaitIds(0));
    }

    @Test
    public void newAppVersionRegistersAgain() throws Exception {
        // A stored version one below the current one makes the check register anew and overwrite
        // both id and version.
        store("old-id", versionCode() - 1);

        GcmRegistrar.checkRegistration(context);

        SharedPreferences gcm = gcmPrefs();
        assertEquals(versionCode(), gcm.getInt("appVersion", -1));
        String id = gcm.getString("gcm_registration_id", "");
        assertEquals("gcm:com.tellevel.goodnight:YOUR_GCM_SENDER_ID", id);
        assertEquals(List.of(id), awaitIds(1));
    }

    private SharedPreferences gcmPrefs() {
        // Registration id and app version are kept in prefs named after the package, apart from
        // the default prefs.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    private void store(String id, int version) {
        gcmPrefs().edit().putString("gcm_registration_id", id).putInt("appVersion", version).commit();
    }

    private int versionCode() throws Exception {
        // Reads the installed versionCode, the value the registrar stores as appVersion.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    /**
     * The ids the server got, once it has count of them and Volley has handed the answers to the
     * main looper (a request left unfinished would hold back later ones to the same URL).
     */
    private List<String> awaitIds(int count) throws InterruptedException {
        // A 10 s real-time limit. The loop waits for both count ids at the server and count
        // "UserInfoManager" log lines. On time-out it returns whatever arrived, so the caller's
        // assertion reports the shortfall.
        long end = System.currentTimeMillis() + 10000;
        while ((server.registeredIds().size() < count || ShadowLog.getLogsForTag("UserInfoManager").size() < count)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return server.registeredIds();
    }
}
