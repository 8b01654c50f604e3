/*
 * Pairs a latitude/longitude with the city and country code looked up through Android's Geocoder
 * in the UK locale. The coordinate constructor runs the reverse lookup right away, and the
 * coordinate setters run it again.
 */
package com.tellevel.goodnight.pojos;

import android.location.Address;
import android.location.Geocoder;

import com.tellevel.goodnight.GoodNightApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationInfo {
    private String city;
    private String country;
    private Geocoder geocoder;
    private double lat;
    private double lng;

    public LocationInfo() {
        super();
        // The no-arg constructor only builds the geocoder, so city and country stay null until a
        // setter triggers a lookup.
        geocoder = new Geocoder(GoodNightApplication.getAppContext(), Locale.UK);
    }

    public LocationInfo(double lat, double lng) {
        geocoder = new Geocoder(GoodNightApplication.getAppContext(), Locale.UK);
        this.lat = lat;
        this.lng = lng;
        parseLatLngToAddress(lat, lng);
    }

    /**
     * Asks for at most one address. When an IOException occurs, it returns false and leaves city
     * and country unchanged.
     */
    private boolean parseLatLngToAddress(double lat, double lng) {
        boolean ret = false;
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // When no address matches, city and country keep their previous values, yet the method
            // still returns true.
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                city = address.getLocality();
                country = address.getCountryCode();
            }
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        parseLatLngToAddress(lat, lng);
        this.lat = lat;
    }

    public void setLng(double lng) {
        parseLatLngToAddress(lat, lng);
        this.lng = lng;
    }

}
