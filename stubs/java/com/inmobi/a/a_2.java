// Stand-in for the InMobi SDK's entry class (com.inmobi.a.a, obfuscated): start with an account id, set the log
// level. Starting keeps the app's context, which the stand-in ads of com.inmobi.ads need; no account is checked.
package com.inmobi.a;

import android.content.Context;

public final class a_2 {
    /** The app's context once the SDK is started, else null. */
    public static Context context;

    private a_2() {
    }

    /** Starts the SDK for the account. */
    public static void a(Context context, String accountId) {
        a_2.context = context.getApplicationContext();
    }

    /** Sets the SDK's log level. */
    public static void a(d level) {
    }
}
