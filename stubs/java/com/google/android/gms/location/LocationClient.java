// Stand-in for Google Play services' LocationClient. connect() tells the connection callbacks on the main thread,
// disconnect() stops the updates, requestLocationUpdates hands the updates of the platform LocationManager on.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

public class LocationClient {

    private final LocationManager locationManager;
    private final GooglePlayServicesClient.ConnectionCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private android.location.LocationListener updates;

    public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks callbacks,
            GooglePlayServicesClient.OnConnectionFailedListener failedListener) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    /** Connects; the callbacks hear onConnected on the main thread. */
    public void connect() {
        handler.post(callbacks::onConnected);
    }

    /** Disconnects: stops the location updates. */
    public void disconnect() {
        if (updates != null) {
            locationManager.removeUpdates(updates);
            updates = null;
        }
    }

    /** Sends the platform's location updates, from the best enabled provider for the request, to listener. */
    public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(request.accuracy);
        String provider = locationManager.getBestProvider(criteria, true);
        disconnect();
        updates = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }
        };
        locationManager.requestLocationUpdates(provider != null ? provider : LocationManager.NETWORK_PROVIDER,
                0L, 0.0f, updates, Looper.getMainLooper());
    }
}
