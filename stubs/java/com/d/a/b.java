// Stand-in for the analytics library's session hooks (obfuscated as com.d.a.b), which no registry serves.
// Called on page/activity start and stop and at application start; it records nothing.
package com.d.a;

import android.content.Context;

public final class b {

    private b() {
    }

    /** An activity resumed. */
    public static void a(Context context) {
    }

    /** An activity paused. */
    public static void b(Context context) {
    }

    /** The application started. */
    public static void c(Context context) {
    }

    /** A page started. */
    public static void a(String page) {
    }

    /** A page ended. */
    public static void b(String page) {
    }
}
