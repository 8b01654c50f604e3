// Stand-in for the InMobi SDK's log-level type (com.inmobi.a.d, obfuscated); c is the level the app sets.
package com.inmobi.a;

public final class d {
    /** The level the app passes to a_2.a(d). */
    public static final d c = new d();

    private d() {
    }
}
