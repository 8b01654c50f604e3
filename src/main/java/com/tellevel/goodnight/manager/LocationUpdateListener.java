/*
 * Receives GMS location updates and forwards each one to the callback held by the connection
 * callback, as a LocationInfo built from latitude and longitude. Every update received triggers
 * onSuccess, not just the first.
 */
package com.tellevel.goodnight.manager;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

import com.tellevel.goodnight.pojos.LocationInfo;
import com.tellevel.goodnight.util.Logger;

final class LocationUpdateListener implements LocationListener {

	final LocationConnectionCallback connectionCallback;
    LocationUpdateListener(LocationConnectionCallback connectionCallback) {
    	this.connectionCallback = connectionCallback;
	}
	
	@Override
	public void onLocationChanged(Location location) {
		Logger.debug("LocationInfoManager", "onLocationChanged" + location);
		// The time-out falls back to the IP lookup only while no location has come.
		connectionCallback.manager.locationReceived = true;
        if (connectionCallback.callback != null) {
        	connectionCallback.callback.onSuccess(new LocationInfo(location.getLatitude(),location.getLongitude()));
        }
	}

}
