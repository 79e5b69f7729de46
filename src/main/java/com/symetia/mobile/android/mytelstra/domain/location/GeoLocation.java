package com.symetia.mobile.android.mytelstra.domain.location;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The latitude and longitude of a place, in degrees.
 */
public class GeoLocation implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
