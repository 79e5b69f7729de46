/*
 * Looks up localities by name and type through an unauthenticated GET and returns a list of
 * LocalityResponse. getResponseClass names only Collection. getResponseType supplies the full
 * generic list type, so the elements can be parsed as LocalityResponse. A zero cache duration
 * keeps every request on the network.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.location.LocalityResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService.HttpMethod;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalitiesService extends BaseServiceRequest<List<LocalityResponse>> {

    private String localityName;
    private String localityType;


    public LocalitiesService(ServiceContext client, OmnitureData omnitureData, String localityName, String localityType) {
        super(client, null, null);
        this.localityName = localityName;
        this.localityType = localityType;
    }

    @Override
    protected Class getResponseClass() {
        return Collection.class;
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
        return "/customersupport/localities";
    }

    @Override
    protected Map<String, String> getUrlParams() {
        // Both values are put in as given, including null.
        Map<String, String> params = new HashMap<>();
        params.put("name", localityName);
        params.put("type", localityType);
        return params;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CUSTOMERSUPPORT.localities-v1+json";
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps List<LocalityResponse> available at runtime,
        // which a plain class literal cannot do.
        return new TypeToken<List<LocalityResponse>>() {}.getType();
    }

    @Override
    public int getCacheDuration() {
        return 0;
    }

}
