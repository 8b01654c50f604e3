// Stand-in for Google Play services' LocationRequest: a() creates one, b() asks for coarse (low-power)
// accuracy. The stand-in client turns it into a platform provider choice.
package com.google.android.gms.location;

import android.location.Criteria;

public final class LocationRequest {

    /** Criteria accuracy the request asks for. */
    int accuracy = Criteria.ACCURACY_FINE;

    private LocationRequest() {
    }

    /** A new request, fine accuracy. */
    public static LocationRequest a() {
        return new LocationRequest();
    }

    /** Asks for coarse (low-power) accuracy. */
    public LocationRequest b() {
        accuracy = Criteria.ACCURACY_COARSE;
        return this;
    }
}
