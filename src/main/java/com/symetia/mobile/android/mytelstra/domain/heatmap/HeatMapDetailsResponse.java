/*
 * Holds the body of a heat-map reply: a list of place details and a list of heat-map tiles, which
 * Gson fills from the JSON keys matching the field names, since no field carries @SerializedName.
 */
package com.symetia.mobile.android.mytelstra.domain.heatmap;

import com.symetia.mobile.android.mytelstra.domain.location.GeoLocationDetail;

import java.util.List;

public class HeatMapDetailsResponse {

    private List<GeoLocationDetail> geoLocationDetails;
    private List<HeatmapDetail> heatmapDetails;

    public List<GeoLocationDetail> getGeoLocationDetails() {
        return geoLocationDetails;
    }

    public List<HeatmapDetail> getHeatmapDetails() {
        return heatmapDetails;
    }

    public void setGeoLocationDetails(List<GeoLocationDetail> geoLocationDetails) {
        this.geoLocationDetails = geoLocationDetails;
    }

    public void setHeatmapDetails(List<HeatmapDetail> heatmapDetails) {
        this.heatmapDetails = heatmapDetails;
    }
}
