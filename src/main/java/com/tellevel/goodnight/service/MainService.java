/*
 * Static-only hooks, with a private constructor that prevents instances. They write a debug log
 * line when the home screen pauses or resumes and do nothing more.
 */
package com.tellevel.goodnight.service;

import android.content.Context;

import com.tellevel.goodnight.util.Logger;

/**
 * Told when the home screen goes to the background and comes back.
 */
public final class MainService {

    private static final String TAG = MainService.class.getSimpleName();

    private MainService() {
    }

    public static void notifyPaused(final Context context) {
        Logger.debug(TAG, "home screen paused");
    }

    public static void notifyResumed(final Context context) {
        Logger.debug(TAG, "home screen resumed");
    }
}
