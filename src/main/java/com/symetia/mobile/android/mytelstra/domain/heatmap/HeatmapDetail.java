/*
 * Describes one heat-map tile: its position, its level and scale, and how many hotspots it counts.
 * The class is Serializable, so its GeoLocation field must also be Serializable for Java
 * serialisation of a tile to succeed.
 */
package com.symetia.mobile.android.mytelstra.domain.heatmap;

import com.symetia.mobile.android.mytelstra.domain.location.GeoLocation;

import java.io.Serializable;

public class HeatmapDetail implements Serializable {

    private GeoLocation geoLocation;
    /**
     * These ints stay at 0 when the JSON leaves them out.
     */
    private int tileLevel;
    private int tileScale;
    private int totalHotspots;

    public GeoLocation getGeoLocation() {
        return geoLocation;
    }

    public int getTileLevel() {
        return tileLevel;
    }

    public int getTileScale() {
        return tileScale;
    }

    public int getTotalHotspots() {
        return totalHotspots;
    }

    public void setGeoLocation(GeoLocation geoLocation) {
        this.geoLocation = geoLocation;
    }

    public void setTileLevel(int tileLevel) {
        this.tileLevel = tileLevel;
    }

    public void setTileScale(int tileScale) {
        this.tileScale = tileScale;
    }

    public void setTotalHotspots(int totalHotspots) {
        this.totalHotspots = totalHotspots;
    }

}
