// Stand-in for Google Play services' availability check (com.google.android.gms.common.GooglePlayServicesUtil).
// The Play-services stand-ins in stubs/ are always present, so it answers SUCCESS.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    /** ConnectionResult.SUCCESS: Play services can be used. */
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
