/*
 * Fetches device hotspot details around a point through an unauthenticated GET. Every query value
 * is taken from a HeatmapServiceModel. With a zero cache duration, executeRequest never reads the
 * local cache, so each request reaches the network.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.heatmap.HeatMapDetailsResponse;
import com.symetia.mobile.android.mytelstra.domain.heatmap.HeatmapServiceModel;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService.HttpMethod;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.util.HashMap;
import java.util.Map;

public class HeatmapDetailsService extends BaseServiceRequest<HeatMapDetailsResponse> {


    /**
     * Read afresh on every getUrlParams call, so changes made to the model after construction show
     * up in later requests.
     */
    private HeatmapServiceModel heatmapModel;

    public HeatmapDetailsService(ServiceContext client, HeatmapServiceModel heatmapModel, OmnitureData omnitureData) {
        // Null is passed for both base-class arguments after the client, since the call carries no
        // user account.
        super(client, null, null);
        this.heatmapModel = heatmapModel;
    }

    @Override
    protected Class<HeatMapDetailsResponse> getResponseClass() {
        return HeatMapDetailsResponse.class;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        return "/customersupport/hotspot/circularcoordinatesdevice/android-phone";
    }

    @Override
    protected Map<String, String> getUrlParams() {

        // Each value goes through String.valueOf; a getter returning a number such as 5 gives "5",
        // and one returning a null object gives the text "null" rather than dropping the key.
        Map<String, String> params = new HashMap<>();
        params.put("latitude",String.valueOf(heatmapModel.getLatitude()));
        params.put("longitude",String.valueOf(heatmapModel.getLongitude()));
        params.put("radius",String.valueOf(heatmapModel.getRadius()));
        params.put("tileLevel",String.valueOf(heatmapModel.getTileLevel()));
        params.put("searchType",String.valueOf(heatmapModel.getSearchType()));
        params.put("minResult",String.valueOf(heatmapModel.getMinResult()));
        params.put("maxResult",String.valueOf(heatmapModel.getMaxResult()));
        return params;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CUSTOMERSUPPORT.hotspotcirculardevice-v2+json";
    }

    /**
     * Zero turns off the cache lookup in executeRequest.
     */
    @Override
    public int getCacheDuration() {
        return 0;
    }

}
