/*
 * Applies weather results to the home page: on success it sets the weather icon from the condition
 * code, the condition text and the city name, each only when the nested fields on its path are
 * non-null; failures are only logged.
 */
package com.tellevel.goodnight.ui.home;

import android.widget.ImageView;

import com.tellevel.goodnight.callback.ResultCallback;
import com.tellevel.goodnight.pojos.Weather;
import com.tellevel.goodnight.util.Logger;
import com.tellevel.goodnight.util.ResourceIdMap;

final class WeatherCallback implements ResultCallback {
    final HomePageBuilder owner;

    final ImageView imageView;

    WeatherCallback(HomePageBuilder homePageBuilder, ImageView imageView) {
        owner = homePageBuilder;
        this.imageView = imageView;
    }

    @Override
    public final void onFailure() {
        Logger.info("WonderfulPlatViewBuilder", "onFailure");
    }

    @Override
    public final void onSuccess(Object data) {
        Weather weather = (Weather) data;
        Logger.debug("WonderfulPlatViewBuilder", "onSuccess");
        // Each link from weather to channel is checked first; past that, condition and location
        // are checked separately, so a missing condition still lets the city update and a missing
        // location still lets the icon and text update.
        if (weather != null && weather.getResults() != null && weather.getResults().getChannel() != null) {
            if (weather.getResults().getChannel().getItem() != null && weather.getResults().getChannel().getItem()
                    .getCondition() != null) {
                // ResourceIdMap turns the condition code into the drawable id used as the icon
                // background.
                this.imageView.setBackgroundResource(ResourceIdMap.getDrawableId(weather.getResults().getChannel()
                        .getItem().getCondition().getCode()));
                this.owner.weatherText.setText(weather.getResults().getChannel().getItem().getCondition().getText());
            }
            if (weather.getResults().getChannel().getLocation() != null && weather.getResults().getChannel()
                    .getLocation().getCity() != null) {
                this.owner.cityText.setText(weather.getResults().getChannel().getLocation().getCity());
            }
        }
    }
}
