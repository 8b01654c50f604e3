// Stand-in for Google Play services' location listener (com.google.android.gms.location.LocationListener).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    /** A new location arrived. */
    void onLocationChanged(Location location);
}
