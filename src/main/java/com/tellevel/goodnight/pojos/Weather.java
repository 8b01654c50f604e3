/*
 * Nested holders that mirror the weather answer. No setters exist apart from Forecast's, so every
 * value comes from JSON parsing. Any object or field missing from the answer is left null, or 0 in
 * the case of code.
 */
package com.tellevel.goodnight.pojos;

import java.util.List;

/**
 * The "query" object of the weather service's answer, as Gson reads it:
 * results.channel.{units.temperature, location.city, item.{condition.{code, text}, forecast[]}}.
 */
public class Weather {

    private Results results;

    public Results getResults() {
        return results;
    }

    public static class Results {
        /**
         * Each getter along results.channel.item can return null, so code walking the chain should
         * check every step.
         */
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }
    }

    public static class Channel {
        private Units units;
        private Location location;
        private Item item;

        public Units getUnits() {
            return units;
        }

        public Location getLocation() {
            return location;
        }

        public Item getItem() {
            return item;
        }
    }

    public static class Units {
        private String temperature;

        public String getTemperature() {
            return temperature;
        }
    }

    public static class Location {
        private String city;

        public String getCity() {
            return city;
        }
    }

    public static class Item {
        private Condition condition;
        /**
         * Null when the answer has no forecast array.
         */
        private List<Forecast> forecast;

        public Condition getCondition() {
            return condition;
        }

        public List<Forecast> getForecast() {
            return forecast;
        }
    }

    public static class Condition {
        /**
         * Stays 0 when the answer carries no code, so 0 cannot be told apart from a missing value.
         */
        private int code;
        private String text;

        public int getCode() {
            return code;
        }

        public String getText() {
            return text;
        }
    }

    /**
     * One day of the forecast; setTempUnit copies in the channel's temperature unit.
     */
    public static class Forecast {
        private String tempUnit;

        public void setTempUnit(String tempUnit) {
            this.tempUnit = tempUnit;
        }
    }
}
