/*
 * Finds the device's coarse location through a chain of fallbacks. It first tries the last known
 * fix from an enabled GPS or network provider, then live GMS updates, and after a one-second
 * time-out a recent cached result or an IP-based lookup over Volley. The package-private fields
 * are state shared with LocationConnectionCallback, LocationUpdateListener, LocationTimeoutTask
 * and the Volley listeners, which do most of the work. Results reach the LocationInfoCallback
 * either synchronously inside getLocationInfo or later from those helpers.
 */
package com.tellevel.goodnight.manager;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.widget.Toast;

import com.google.android.gms.location.LocationClient;
import com.google.android.gms.location.LocationRequest;
import com.tellevel.goodnight.GoodNightApplication;
import com.tellevel.goodnight.core.HandlerHub;
import com.tellevel.goodnight.pojos.LocationInfo;
import com.tellevel.goodnight.util.Logger;

import java.util.List;

public final class LocationInfoManager {

	private  static LocationInfoManager instance = new LocationInfoManager();
	
	private static LocationManager locationManager;
	/**
	 * Static and overwritten by getLocationInfo on each call, so it holds whichever provider was
	 * tried last.
	 */
	private static String provider = LocationManager.NETWORK_PROVIDER;
	/**
	 * Set only by a successful IP lookup, and reused by the time-out task for up to an hour after
	 * lastUpdateTime.
	 */
	static LocationInfo lastLocation;
	/**
	 * Reset before each GMS attempt and set by LocationUpdateListener; LocationTimeoutTask reads
	 * it.
	 */
	boolean locationReceived = false;
	
	long lastUpdateTime;
	LocationRequest locationRequest;
    boolean connected;
    boolean serviceRequestPending = false;

    
    LocationClient gmsClient;
    
    private LocationInfoManager(){
        Context context = GoodNightApplication.getAppContext();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Logger.debug("LocationInfoManager","provider:"+provider);

    }
    
	public static LocationInfoManager getInstance(){
		return instance;
	}
	private void requestLocationUpdates(final LocationInfoCallback callback){
		
		// Each call builds a fresh client and request, replacing the gmsClient that the time-out
		// task later disconnects.
		locationReceived = false;
        gmsClient = new LocationClient(GoodNightApplication.getAppContext(), new LocationConnectionCallback(this, callback), new LocationFailedListener(this));
        
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        gmsClient.connect();
        
        Handler locationtimeoutHandler = HandlerHub.getInstance().getHandler();
        // After 1000 ms LocationTimeoutTask runs, and it does nothing if an update has already
        // arrived.
        locationtimeoutHandler.postDelayed(new LocationTimeoutTask(this , callback), 1000);
	}
	
	//from the last known location of android.location manager, or google gms location updates
    public final boolean getLocationInfo(final LocationInfoCallback callback){
    	
    	boolean foundLocation = false;
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setBearingRequired(false);

        criteria.setCostAllowed(false);

        //get all providers
        List<String> providerList = locationManager.getProviders(true);

        // GPS wins over network when both are enabled.
        if(providerList.contains(locationManager.GPS_PROVIDER)){
            Logger.debug("LocationInfoManager", "GPS_PROVIDER");
            provider = locationManager.GPS_PROVIDER;
        }else if(providerList.contains(locationManager.NETWORK_PROVIDER)){
            provider = locationManager.NETWORK_PROVIDER;
            Logger.debug("LocationInfoManager", "NETWORK_PROVIDER");
        }else{
            //no provider
            Logger.info("LocationInfoManager", "NO_PROVIDER");
            // With no enabled provider only the asynchronous path remains, so returning false
            // means any result comes later through the callback.
            requestLocationUpdates(callback);
            return false;
        }
        Location location = null;
        try{
            location = locationManager.getLastKnownLocation(provider);
        }catch(SecurityException e){
            e.printStackTrace();
            // A SecurityException leaves location null, so the code goes on as if no fix were
            // cached.
            Toast.makeText(GoodNightApplication.getAppContext(),"can not get your location,so can not support weather service...",Toast.LENGTH_SHORT).show();
        }

        if(location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            Logger.debug("LocationInfoManager","lat:"+lat+" lng:"+lng);
            callback.onSuccess(new LocationInfo(lat,lng));
            foundLocation = true;
        }else{
            //try to get network location
            if(provider.equals(locationManager.GPS_PROVIDER)) {
                provider = locationManager.NETWORK_PROVIDER;
                Location netLocation = null;
                try {
                    netLocation = locationManager.getLastKnownLocation(provider);
                } catch (SecurityException e) {
                    e.printStackTrace();
                    Toast.makeText(GoodNightApplication.getAppContext(), "can not get your location,so can not support weather service...", Toast.LENGTH_SHORT).show();
                }
                if (netLocation != null){
                    Logger.debug("LocationInfoManager", "netLocation get");
                    callback.onSuccess(new LocationInfo(netLocation.getLatitude(), netLocation.getLongitude()));
                    return true;
                }
            }
            requestLocationUpdates(callback);
        }
        // True only when the first provider's cached fix was delivered synchronously. False means
        // requestLocationUpdates is now running.
        return foundLocation;
    }
}
