// Stand-in for the InMobi SDK's entry class (com.inmobi.sdk.InMobiSdk): start with an account id, set the log
// level. Starting keeps the app's context, which the stand-in ads of com.inmobi.ads need; no account is checked.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    /** The app's context once the SDK is started, else null. */
    public static Context context;

    private InMobiSdk() {
    }

    /** Starts the SDK for the account. */
    public static void init(Context context, String accountId) {
        InMobiSdk.context = context.getApplicationContext();
    }

    /** Sets the SDK's log level. */
    public static void setLogLevel(LogLevel level) {
    }

    /** The log level the app sets. */
    public enum LogLevel {
        DEBUG
    }
}
