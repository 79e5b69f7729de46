/*
 * Carries the parameters of a heat-map search. The constructor fixes a centre point, a radius and
 * a tile level, and setters can change a search type and a result window, which start as "BOTH", 0
 * and 1000.
 */
package com.symetia.mobile.android.mytelstra.domain.heatmap;

public class HeatmapServiceModel {

    private double latitude = 0;
    private double longitude = 0;
    private int radius = 0;
    private int tileLevel = 0;
    private String searchType = "BOTH";
    private int minResult = 0;
    private int maxResult = 1000;

    /**
     * The location fields have no setters, so searching another place or tile level needs a new
     * model.
     */
    public HeatmapServiceModel(double latitude, double longitude, int radius, int tileLevel) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.tileLevel = tileLevel;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMaxResult() {
        return maxResult;
    }

    public int getMinResult() {
        return minResult;
    }

    public int getRadius() {
        return radius;
    }

    public String getSearchType() {
        return searchType;
    }

    public int getTileLevel() {
        return tileLevel;
    }

    public void setMaxResult(int maxResult) {
        this.maxResult = maxResult;
    }

    public void setMinResult(int minResult) {
        this.minResult = minResult;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

}
