/*
 * Second step of WeatherManager.getWeather: once a location is known, it builds a weather query
 * for the city and country and queues it on Volley, whose listeners finish the flow. A location
 * failure is passed straight on to the weather caller.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.network.RequestQueueManager;
import com.tellevel.goodnight.pojos.LocationInfo;
import com.tellevel.goodnight.util.Logger;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

final class WeatherLocationCallback implements LocationInfoCallback {

    final WeatherManager manager;
    final ResultCallback callback;
    WeatherLocationCallback(WeatherManager weatherManager ,ResultCallback callback) {
        manager = weatherManager;
        this.callback = callback;
    }
    @Override
    public void onSuccess(LocationInfo info) {
        // A null info ends the flow here, and neither onSuccess nor onFailure reaches the weather
        // callback.
        if (info != null)
        {
            String city = info.getCity();
            String country = info.getCountry();
            try {
                // Names are URL-encoded as UTF-8, so a space becomes +. A null name stays null and
                // goes into the URL as the text null.
                if (city != null) {
                    city = URLEncoder.encode(city, "utf-8");
                }
                if (country != null) {
                    country = URLEncoder.encode(country, "utf-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            Logger.debug("cityName",city);
            Logger.debug("countryName",country);

            String url = "http://query.yahooapis.com/v1/public/yql?q=select%20*%20from%20weather.forecast%20where%20woeid%20in%20(select%20woeid%20from%20geo.places(1)%20where%20text%3D%22"+ city + "%2C%20" + country + "%22)&format=json&env=store%3A%2F%2Fdatatables.org%2Falltableswithkeys";

            JsonObjectRequest request = new JsonObjectRequest(url, null, new WeatherResponseListener(manager, callback), new WeatherErrorListener(manager, callback));
            // Volley retry policy of 10,000 ms per attempt, 2 retries and a backoff multiplier of
            // 1, which allows up to three attempts with the same time-out.
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, 1f));
            RequestQueueManager.getInstance().getRequestQueue().add(request);
        }
    }

    @Override
    public void onFailure() {
        Logger.error("WeatherManager", "LocationInfoManager getCurrentLocationInfo Failure!");
        if (callback != null) {
            callback.onFailure();
        }
    }

}
