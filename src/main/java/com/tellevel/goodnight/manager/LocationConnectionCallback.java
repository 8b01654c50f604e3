/*
 * Handles the GMS location client connecting: it marks the manager connected and starts updates
 * with the manager's request, routing each fix to LocationUpdateListener.
 */
package com.tellevel.goodnight.manager;

import com.google.android.gms.common.GooglePlayServicesClient;
import com.tellevel.goodnight.util.Logger;

 final class LocationConnectionCallback implements GooglePlayServicesClient.ConnectionCallbacks {
	final LocationInfoManager manager;
	final LocationInfoCallback callback;
	
	LocationConnectionCallback(LocationInfoManager infoManager , LocationInfoCallback callback) {
		manager = infoManager;
		this.callback = callback;
	}


	@Override
	public void onConnected() {
		Logger.debug("LocationInfoManager", "YelpRequest::[GMS] onConnected()");
		
		// If requesting updates throws, connected goes back to false, and locationReceived stays
		// false, so the time-out task still runs its fallback.
		try{
			manager.connected = true;
			
			if (manager.gmsClient != null){
				manager.gmsClient.requestLocationUpdates(manager.locationRequest, new LocationUpdateListener(this));
			}

		}catch(Exception e){
			manager.connected = false;
		}

		
	}

	@Override
	public void onDisconnected() {
		Logger.debug("LocationInfoManager", "YelpRequest::[GMS] onDisconnected()");
		
	}


}
