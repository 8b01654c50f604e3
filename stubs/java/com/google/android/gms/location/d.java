// Stand-in for Google Play services' location listener (obfuscated as com.google.android.gms.location.d):
// a(Location) onLocationChanged.
package com.google.android.gms.location;

import android.location.Location;

public interface d {

    /** A new location arrived. */
    void a(Location location);
}
