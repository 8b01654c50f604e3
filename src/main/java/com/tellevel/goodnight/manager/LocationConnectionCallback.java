package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.util.Logger;

 final class LocationConnectionCallback implements com.google.android.gms.common.c{
	final LocationInfoManager manager;
	final LocationInfoCallback callback;
	
	LocationConnectionCallback(LocationInfoManager infoManager , LocationInfoCallback callback) {
		manager = infoManager;
		this.callback = callback;
	}


	@Override
	public void a() {
		Logger.debug("LocationInfoManager", "YelpRequest::[GMS] onConnected()");
		
		try{
			manager.connected = true;
			
			if (manager.gmsClient != null){
				manager.gmsClient.a(manager.locationRequest, new LocationUpdateListener(this));
			}

		}catch(Exception e){
			manager.connected = false;
		}

		
	}

	@Override
	public void b() {
		Logger.debug("LocationInfoManager", "YelpRequest::[GMS] onDisconnected()");
		
	}


}
