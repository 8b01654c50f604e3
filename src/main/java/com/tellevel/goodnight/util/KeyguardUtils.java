/*
 * Holds one lazily made keyguard lock for the process and disables the lock screen through it on
 * each call.
 */
package com.tellevel.goodnight.util;

import android.app.KeyguardManager;
import android.content.Context;

import com.tellevel.goodnight.GoodNightApplication;

/**
 * Keeps the lock screen away while the app's screens are shown.
 */
public final class KeyguardUtils {

    /**
     * One lock for the whole app, made on the application context.
     */
    private static KeyguardManager.KeyguardLock keyguardLock;

    private KeyguardUtils() {
    }

    public static synchronized void disableKeyguard() {
        // The method is synchronized, so two threads cannot each create a lock. The application
        // context keeps the lock from holding on to any activity.
        if (keyguardLock == null) {
            KeyguardManager manager = (KeyguardManager) GoodNightApplication.getAppContext()
                    .getSystemService(Context.KEYGUARD_SERVICE);
            keyguardLock = manager.newKeyguardLock(KeyguardUtils.class.getSimpleName());
        }
        keyguardLock.disableKeyguard();
    }
}
