// Stand-in for Google Play services' connection callbacks (obfuscated as com.google.android.gms.common.c):
// a() onConnected, b() onDisconnected.
package com.google.android.gms.common;

public interface c {

    /** The client is connected. */
    void a();

    /** The client lost its connection. */
    void b();
}
