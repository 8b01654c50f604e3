// Stand-in for Google Play services' ConnectionResult: only the status the availability check answers.
package com.google.android.gms.common;

public final class ConnectionResult {

    /** Play services can be used. */
    public static final int SUCCESS = 0;

    private ConnectionResult() {
    }
}
