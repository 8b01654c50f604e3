/*
 * Passed to the GMS location client as its connection-failure listener, and holds a reference to
 * LocationInfoManager.
 */
package com.tellevel.goodnight.manager;

import com.google.android.gms.common.GooglePlayServicesClient;

final class LocationFailedListener implements GooglePlayServicesClient.OnConnectionFailedListener {
	
	final LocationInfoManager manager;
	  LocationFailedListener(LocationInfoManager locationInfoManager) {
		  manager = locationInfoManager;
	}

}
