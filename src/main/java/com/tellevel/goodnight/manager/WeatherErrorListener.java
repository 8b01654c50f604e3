/*
 * Volley error listener for a weather request: it logs the error message under the
 * "WeatherManager" tag and, when a callback was given, reports the failure through onFailure.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.util.Logger;

/** 
 * Logs a failed weather request and notifies the callback.
 */
final class WeatherErrorListener implements Response.ErrorListener {
	final WeatherManager manager;
	final ResultCallback callback;
	
	WeatherErrorListener(WeatherManager manager,ResultCallback callback){
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		Logger.error("WeatherManager",error.getMessage());
		if(callback!=null){
			// Any exception thrown by the callback is caught and printed here, so it does not
			// propagate back to the Volley code that invoked this listener.
			try{
				callback.onFailure();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

}
