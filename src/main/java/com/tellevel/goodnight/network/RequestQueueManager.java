/*
 * Holds the one Volley RequestQueue shared by the location, weather and user requests. It creates
 * the queue from the application context on first use and returns the same queue afterwards.
 */
package com.tellevel.goodnight.network;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.tellevel.goodnight.GoodNightApplication;

/**
 * Volley's wrapper
 */
public final class RequestQueueManager{

	private static RequestQueueManager instance = new RequestQueueManager();
	RequestQueue queue;
	public static RequestQueueManager getInstance(){
		return instance;
	}
	
	 public final RequestQueue getRequestQueue() {
	       
	        if (queue == null) {
	            queue = Volley.newRequestQueue(GoodNightApplication.getAppContext());
	        }
	        
	        return queue;
	 }
}
