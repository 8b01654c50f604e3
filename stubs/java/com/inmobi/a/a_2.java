// Stand-in for the InMobi SDK's entry class (com.inmobi.a.a, obfuscated): start with an account id, set the log
// level. Nothing to start here: the stand-in ads of com.inmobi.ads need no account.
package com.inmobi.a;

import android.content.Context;

public final class a_2 {

    private a_2() {
    }

    /** Starts the SDK for the account. */
    public static void a(Context context, String accountId) {
    }

    /** Sets the SDK's log level. */
    public static void a(d level) {
    }
}
