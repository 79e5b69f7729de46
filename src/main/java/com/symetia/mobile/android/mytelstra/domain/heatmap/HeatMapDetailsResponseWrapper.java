/*
 * Unwraps a JSON reply whose top-level object nests the heat-map body under the
 * "HeatMapDetailsResponse" key.
 */
package com.symetia.mobile.android.mytelstra.domain.heatmap;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.DomainWrapper;

public class HeatMapDetailsResponseWrapper implements DomainWrapper<HeatMapDetailsResponse> {

    @SerializedName("HeatMapDetailsResponse")
    private HeatMapDetailsResponse heatMapDetailsResponse;

    public HeatMapDetailsResponse getHeatMapDetailsResponse() {
        return heatMapDetailsResponse;
    }

    public void setHeatMapDetailsResponse(HeatMapDetailsResponse heatMapDetailsResponse) {
        this.heatMapDetailsResponse = heatMapDetailsResponse;
    }

    /**
     * Returns the same inner object as the getter, so it is null when the key is missing from the
     * JSON.
     */
    @Override
    public HeatMapDetailsResponse getDomain() {
        return heatMapDetailsResponse;
    }
}
