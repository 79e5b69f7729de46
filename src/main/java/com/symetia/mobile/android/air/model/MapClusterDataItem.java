/*
 * Map cluster item holding a fixed position, a flag, an optional name and a hotspot count. Every
 * constructor chains into the four-argument one, which builds the LatLng that getPosition returns.
 */
package com.symetia.mobile.android.air.model;

import com.google.android.gms.maps.model.LatLng;

import com.google.maps.android.clustering.ClusterItem;

public class MapClusterDataItem implements ClusterItem {

    private LatLng latLng;
    private boolean isGeo;

    private int noOfHotspots;
    String name;



    public MapClusterDataItem(double lat, double lng) {
        this(lat, lng, false, 0);

    }

    /**
     * Only this constructor sets name, and it also forces isGeo to true, so items built any other
     * way have a null name.
     */
    public MapClusterDataItem(double lat, double lng, String name) {
        this(lat, lng, true);
        this.name = name;
    }

    public MapClusterDataItem(double lat, double lng, boolean isGeo) {
        this(lat, lng, isGeo, 0);
    }


    public MapClusterDataItem(double lat, double lng, boolean isGeo, int numberOfHotSpots) {
        this.latLng = new LatLng(lat, lng);
        this.isGeo = isGeo;
        noOfHotspots = numberOfHotSpots;


    }

    public MapClusterDataItem(double lat, double lng, int numberOfHotSpots) {
        this(lat, lng, false, numberOfHotSpots);


    }


    /**
     * Reports the isGeo flag, which is true only for items created with a name or with isGeo
     * passed as true.
     */
    public boolean isPublicHotSpot() {
        return isGeo;
    }

    public double getLangitude() {
        return this.latLng.longitude;
    }

    public double getLatitude() {
        return this.latLng.latitude;
    }

    public String getName() {
        return name;

    }

    public int getNoOfHotspots() {
        return noOfHotspots;
    }


    @Override
    public LatLng getPosition() {
        return latLng;
    }

}
