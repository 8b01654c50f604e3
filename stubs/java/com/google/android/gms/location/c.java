// Stand-in for Google Play services' location client (obfuscated as com.google.android.gms.location.c).
// a() connects (the connection callbacks are told on the main thread), b() disconnects and stops updates,
// a(LocationRequest, d) hands the updates of the platform LocationManager on to the listener.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class c {

    private final LocationManager locationManager;
    private final com.google.android.gms.common.c callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationListener updates;

    public c(Context context, com.google.android.gms.common.c callbacks,
            com.google.android.gms.common.d failedListener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    /** Connects; the callbacks hear onConnected on the main thread. */
    public void a() {
        handler.post(callbacks::a);
    }

    /** Disconnects: stops the location updates. */
    public void b() {
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }

    /** Sends the platform's location updates, from the best enabled provider for the request, to listener. */
    public void a(LocationRequest request, final d listener) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(request.accuracy);
        String provider = locationManager.getBestProvider(criteria, true);
        b();
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.a(location);
            }
        };
        locationManager.requestLocationUpdates(provider != null ? provider : LocationManager.NETWORK_PROVIDER,
                0L, 0.0f, updates, Looper.getMainLooper());
    }
}
