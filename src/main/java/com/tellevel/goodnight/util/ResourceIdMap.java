/*
 * Builds a fixed table at class load from code lists per drawable and answers lookups from it.
 */
package com.tellevel.goodnight.util;

import com.tellevel.goodnight.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a weather condition code of the weather service (0 to 47, 3200 for not available) to the
 * drawable that shows it.
 */
public final class ResourceIdMap {

    /**
     * This map is filled only in the static block and only read after that.
     */
    private static final Map<Integer, Integer> DRAWABLES = new HashMap<Integer, Integer>();

    static {
        put(R.drawable.weather_thunder, 0, 1, 2, 3, 4, 37, 38, 39, 45, 47);
        put(R.drawable.weather_snow, 5, 6, 7, 13, 14, 15, 16, 17, 18, 41, 42, 43, 46);
        put(R.drawable.weather_rain, 8, 9, 10, 11, 12, 35, 40);
        put(R.drawable.weather_fog, 19, 20, 21, 22, 23, 24);
        put(R.drawable.weather_cloudy, 25, 26, 27, 28, 29, 30, 44);
        put(R.drawable.weather_sunny, 31, 32, 33, 34, 36);
    }

    private ResourceIdMap() {
    }

    /**
     * On a code given twice, the later put wins.
     */
    private static void put(int drawableId, int... codes) {
        for (int code : codes) {
            DRAWABLES.put(code, drawableId);
        }
    }

    /**
     * The drawable for the code; weather_unknown for a code outside the table.
     */
    public static int getDrawableId(int code) {
        // Code 36 gives weather_sunny; a negative code gives weather_unknown.
        Integer id = DRAWABLES.get(code);
        return id != null ? id : R.drawable.weather_unknown;
    }
}
