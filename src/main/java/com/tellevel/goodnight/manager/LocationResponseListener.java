/*
 * Parses the IP lookup's JSON string into a LocationInfo with Gson, stores it as the shared
 * lastLocation and passes it to the callback.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.Response;
import com.tellevel.goodnight.pojos.LocationInfo;
import com.tellevel.goodnight.util.Logger;

final class LocationResponseListener implements Response.Listener {
	final LocationInfoManager manager;
	final LocationInfoCallback callback;
	
	LocationResponseListener(LocationInfoManager locationInfoManager,LocationInfoCallback callback) {
	manager = locationInfoManager;
	this.callback = callback;
	}
	
	@Override
	public void onResponse(Object obj) {
		String response = (String)obj;
        Logger.debug("LocationInfoManager", response);
        try{

            LocationInfoManager.lastLocation = new com.google.gson.Gson().fromJson(response, LocationInfo.class);

            callback.onSuccess(LocationInfoManager.lastLocation);
            // The timestamp is set only here, after onSuccess returns, so it dates the cached IP
            // result. If parsing or the callback throws, the pending flag is cleared and onFailure
            // is called instead.
            manager.lastUpdateTime = System.currentTimeMillis();
            manager.serviceRequestPending = false;
        }catch(Exception e){
            e.printStackTrace();
            manager.serviceRequestPending = false;
            callback.onFailure();
        }
	}

}
