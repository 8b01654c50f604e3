/*
 * Volley error handler for the IP-based location lookup started by LocationTimeoutTask. It clears
 * the manager's pending-request flag and reports failure to the waiting callback.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellevel.goodnight.util.Logger;

 final class LocationErrorListener implements Response.ErrorListener {
final LocationInfoManager manager;
final LocationInfoCallback callback;

 LocationErrorListener(LocationInfoManager locationInfoManager,LocationInfoCallback callback) {
	 manager = locationInfoManager;
	 this.callback = callback;
}
	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.debug("LocationInfoManager", error.getMessage());
		manager.serviceRequestPending = false;
		callback.onFailure();
	}

}
