/*
 * Posted by WeatherResponseListener to the HandlerHub handler, so onSuccess runs on that handler's
 * thread. Any exception from the callback is printed and swallowed, and the cached weather is left
 * as stored.
 */
package com.tellevel.goodnight.manager;

import com.tellevel.goodnight.pojos.Weather;

/**
 * Delivers the parsed weather to the callback
 */
final class WeatherResultTask implements Runnable{
    final WeatherResponseListener listener;
    final Weather weather;

    WeatherResultTask(WeatherResponseListener listener,Weather weather) {
        this.listener = listener;
        this.weather = weather;
    }
    @Override
    public void run() {
        try {
            listener.callback.onSuccess(weather);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
