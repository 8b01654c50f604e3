// Stand-in for Google Play services' LocationRequest: create() makes one, setPriority(PRIORITY_LOW_POWER) asks for
// coarse accuracy. The stand-in client turns it into a platform provider choice.
package com.google.android.gms.location;

import android.location.Criteria;

public final class LocationRequest {

    /** City-level accuracy at low power. */
    public static final int PRIORITY_LOW_POWER = 104;

    /** Criteria accuracy the request asks for. */
    int accuracy = Criteria.ACCURACY_FINE;

    private LocationRequest() {
    }

    /** A new request, fine accuracy. */
    public static LocationRequest create() {
        return new LocationRequest();
    }

    /** Low power asks for coarse accuracy, any other priority for fine. */
    public LocationRequest setPriority(int priority) {
        accuracy = priority == PRIORITY_LOW_POWER ? Criteria.ACCURACY_COARSE : Criteria.ACCURACY_FINE;
        return this;
    }
}
