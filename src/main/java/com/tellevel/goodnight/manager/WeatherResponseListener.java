/*
 * Turns the weather service's JSON reply into a Weather object, copies the temperature unit onto
 * every forecast, and hands the result to the caller on the HandlerHub handler. It also stores the
 * result and the current time in WeatherManager, which the five-minute cache reads.
 */
package com.tellevel.goodnight.manager;

import com.android.volley.Response;
import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.core.HandlerHub;
import com.tellevel.goodnight.pojos.Weather;
import com.tellevel.goodnight.util.Logger;

import java.util.List;

import org.json.JSONObject;

final class WeatherResponseListener implements Response.Listener {
    final WeatherManager manager;
    final ResultCallback callback;
    WeatherResponseListener(WeatherManager manager,ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json = (JSONObject)response;
        Logger.debug("WeatherManager", json.toString());
        JSONObject query;
        try {
            query = json.getJSONObject("query");

            Weather weather = new com.google.gson.Gson().fromJson(query.toString(), Weather.class);

            // The unit is copied only when every link from results down to the forecast list and
            // the units is present. Otherwise the parsed Weather is still delivered and cached as
            // it is.
            if (weather != null && weather.getResults() !=  null && weather.getResults().getChannel() != null && weather.getResults().getChannel().getItem() != null
                    && weather.getResults().getChannel().getItem().getForecast() != null && weather.getResults().getChannel().getUnits() != null && weather.getResults().getChannel().getUnits().getTemperature() != null)
            {
                List<Weather.Forecast> list = weather.getResults().getChannel().getItem().getForecast();

                for (Weather.Forecast forecast : list )
                {
                    forecast.setTempUnit(weather.getResults().getChannel().getUnits().getTemperature());
                }

            }

            if (callback != null) {
                HandlerHub.getInstance().getHandler().post(new WeatherResultTask(this, weather));
            }

            manager.weather = weather;
            manager.lastUpdateTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
