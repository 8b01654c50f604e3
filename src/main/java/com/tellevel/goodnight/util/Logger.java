/*
 * Passes a tag and message to android.util.Log at debug, info or error level; String.valueOf keeps
 * a null message from reaching Log, which needs a message.
 */
package com.tellevel.goodnight.util;

import android.util.Log;

/**
 * Logging through android.util.Log; a null message is logged as "null".
 */
public final class Logger {

    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
