/*
 * Sets and reads boolean flags in the default shared preferences. This class can set a flag to
 * true but never clears one, and reads return false for a missing flag or a null context.
 */
package com.tellevel.goodnight.notify.push.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class GcmPrefs {

    public static void setFlag(Context context, String property) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(property, true);
            // commit writes synchronously, so the flag is stored before the caller continues.
            editor.commit();
        }
    }

    public static boolean getFlag(Context context, String property) {
        boolean result = false;
        if (null != context) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs != null) {
                result = prefs.getBoolean(property, false);
            }
        }
        return result;
    }
}
