/*
 * Decides on each call whether the device needs a fresh GCM registration or a re-post of its
 * stored one. The registration id is kept in package-named preferences with the app version code
 * it was obtained under; a missing id or a version mismatch starts a RegisterInBackgroundTask. A
 * valid id starts a SendRegistrationIdTask when the need-update flag is set and more than a day
 * has passed since the last post. The static registering and sendingRegistration flags are checked
 * before each task starts and cleared by the task itself.
 */
package com.tellevel.goodnight.notify.push.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.tellevel.goodnight.util.Logger;

public class GcmRegistrar {

    static String tag = GcmRegistrar.class.getSimpleName();

    static String senderId = "YOUR_GCM_SENDER_ID";
    /**
     * True from just before a registration task starts until its background work finishes; while
     * set, it also blocks sending.
     */
    static boolean registering = false;
    /**
     * True from just before a send task starts until that task finishes.
     */
    static boolean sendingRegistration = false;

    public static void checkRegistration(Context context) {
        // SUCCESS means Play Services is available; a null context counts as unavailable.
        boolean hasGcm = (null == context) ? false
                : GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS ? true : false;
        if (hasGcm) {
            String foundRegistrationId = null;
            // gcm found
            final SharedPreferences prefs = getGcmPreferences(context);

            // The empty default lets a missing key and a stored empty string be handled alike.
            String registrationId = prefs.getString("gcm_registration_id", "");
            if (registrationId.isEmpty()) {
                Logger.error(tag, "Registration not found.");
                foundRegistrationId = "";
            } else {
                // Discard the stored registration ID if the app version changed.
                int appVersion = 0;
                int registeredVersion = 0;
                // A missing stored version reads as Integer.MIN_VALUE and so differs from any
                // non-negative version code.
                registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
                appVersion = getAppVersion(context);
                if (registeredVersion != appVersion) {
                    Logger.info(tag, "App version changed.");
                    foundRegistrationId = "";
                } else {
                    // registration found
                    foundRegistrationId = registrationId;
                }
            }
            // Reached with an empty id both when none is stored and when the version changed; the
            // old stored id stays until the task saves a non-empty new one.
            if (TextUtils.isEmpty(foundRegistrationId)) {
                // registrationId still not found
                if (!registering) {
                    registering = true;
                    Logger.debug(tag, "registerInBackground start ");
                    RegisterInBackgroundTask regTask = new RegisterInBackgroundTask(context);
                    // execute runs doInBackground off the calling thread; the three nulls are
                    // unused parameters.
                    regTask.execute(null, null, null);
                    Logger.debug(tag, "registerInBackground end");
                } else {
                    Logger.error(tag, "it is already in GCM registering");
                }

            } else {
                // registration found
                final String registrationId4Post = foundRegistrationId;
                long now = System.currentTimeMillis();
                long lastUpdateTimestamp = 0;

                boolean needUpdate = GcmPrefs.getFlag(context, "PROPERTY_GCM_NEED_UPDATE");
                SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                if (defaultPrefs != null) {
                    // A missing timestamp reads as 0, so the interval equals the current epoch
                    // time and the first post is not delayed.
                    lastUpdateTimestamp = defaultPrefs.getLong("PROPERTY_GCM_UPDATE_TIMESTAMP", 0);
                } else {
                    // With -1 the interval becomes now + 1, which also exceeds a day.
                    lastUpdateTimestamp = -1;
                }
                long interval = now - lastUpdateTimestamp;

                // The day is 24*60*60*1000 = 86,400,000 ms; a last post 23 hours ago (82,800,000
                // ms) skips posting, while 25 hours ago (90,000,000 ms) posts.
                if (needUpdate && interval > (24 * 60 * 60 * 1000)) {
                    Logger.error(tag, "Need to post regid to service" + "\n" + "Regid was ready. " + registrationId4Post);
                    if (context != null) {
                        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(context);
                        if (defaultPrefs != null) {
                            SharedPreferences.Editor editor = defaultPrefs.edit();
                            // The timestamp is stored before any send starts, so a skipped or
                            // failed send still waits another full day.
                            editor.putLong("PROPERTY_GCM_UPDATE_TIMESTAMP", now);
                            editor.commit();
                        }
                    }
                    if (!sendingRegistration) {
                        Logger.debug(tag, "sendRegistrationIdToBackendAsync start ");
                        // A running registration task sends its own new id to the backend, so no
                        // separate send is started.
                        if (registering) {
                            Logger.debug(tag, "sendRegistrationIdToBackendAsync end in registing");
                        } else {
                            sendingRegistration = true;
                            SendRegistrationIdTask sendTask = new SendRegistrationIdTask(context,
                                    registrationId4Post);
                            sendTask.execute(null, null, null);
                            Logger.debug(tag, "sendRegistrationIdToBackendAsync end");
                        }
                    } else {
                        Logger.error(tag, "it is already in GCM sending");
                    }
                }
                Logger.error(tag, "Regid was ready. " + registrationId4Post);
            }
        } else {
            Logger.error(tag, "No valid Google Play Services APK found.");
        }
    }

    /**
     * @return Application's {@code SharedPreferences}.
     */
    static SharedPreferences getGcmPreferences(Context context) {
        // These preferences are separate from the default ones holding the flags and timestamp;
        // they are named after the package and private to the app.
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so the checked exception is
            // wrapped rather than handled.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
}
