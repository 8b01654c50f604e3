/*
 * Entry point for weather data. A result younger than five minutes (300,000 ms) is returned
 * synchronously from the cache. Otherwise the request runs through LocationInfoManager and
 * WeatherLocationCallback, and WeatherResponseListener refreshes the cache.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.pojos.Weather;

public final class WeatherManager {

    private WeatherManager (){

    }

    private static WeatherManager instance = new WeatherManager();

    Weather weather;
    long lastUpdateTime = 0;

    public static WeatherManager getInstance(){
        return instance;
    }

    public final void getWeather(final ResultCallback callback){

        long duration = System.currentTimeMillis() - lastUpdateTime;

        if (weather != null && duration < 5*60*1000)
        {
            // Exceptions from the callback, including a null callback, are printed and dropped.
            try {
                callback.onSuccess(weather);
            }catch(Exception e){
                e.printStackTrace();
            }
        }else{
            LocationInfoManager.getInstance().getLocationInfo(new WeatherLocationCallback(this, callback));
        }
    }
}
