package com.tellevel.goodnight.manager;

final class LocationFailedListener implements com.google.android.gms.common.d {
	
	final LocationInfoManager manager;
	  LocationFailedListener(LocationInfoManager locationInfoManager) {
		  manager = locationInfoManager;
	}

}
