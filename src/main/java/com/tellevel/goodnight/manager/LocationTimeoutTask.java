/*
 * Runs one second after a GMS request starts. If no update has arrived, it disconnects the client
 * and answers from the cached IP result or from a new IP lookup.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.toolbox.StringRequest;
import com.tellevel.goodnight.network.RequestQueueManager;
import com.tellevel.goodnight.util.Logger;

final class LocationTimeoutTask implements Runnable{
	final LocationInfoManager manager;
	final LocationInfoCallback callback;
	
	LocationTimeoutTask(LocationInfoManager locationInfoManager,LocationInfoCallback callback) {
		manager = locationInfoManager;
		this.callback = callback;
	}
	

	@Override
	public void run() {
        if(!manager.locationReceived) {
            manager.gmsClient.disconnect();
            
            if (callback != null) {
                long duration = System.currentTimeMillis() - manager.lastUpdateTime;
                // Example: a lookup finished 30 minutes ago gives a duration of 1,800,000 ms,
                // under the 3,600,000 ms limit, so the cache is reused. A lastUpdateTime of 0
                // always forces a lookup.
                if (LocationInfoManager.lastLocation != null && duration < 60 * 60 * 1000) {
                    callback.onSuccess(LocationInfoManager.lastLocation);
                } else {
                    String urlStr = "http://api.location-lookup.example/api/testIp";
                    StringRequest getLocationRequest = new StringRequest(urlStr, new LocationResponseListener(manager,callback), 
                    		new LocationErrorListener(manager,callback));
                    Logger.info("LocationInfoManager", "getLocationInfoFromOurService");
                    // Marked pending before the request is queued; the response and error
                    // listeners clear the flag.
                    manager.serviceRequestPending = true;
                    RequestQueueManager.getInstance().getRequestQueue().add(getLocationRequest);
                }
            }
        }
	}

}
