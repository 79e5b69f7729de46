/*
 * Unauthenticated GET of the customer support URL mappings, parsed into UrlMappingsData and cached
 * through the one-day cache constant. It sets both a domain class and a TypeToken response type.
 * Because the class is non-null, BaseServiceRequest's ResultMapper parses with the type, and the
 * default unwrapping stays on.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.deeplink.UrlMappingsData;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.retrofit.ServiceRequest;

import java.lang.reflect.Type;

public class DeepLinkMappingsRequest extends BaseServiceRequest<UrlMappingsData> {

    public DeepLinkMappingsRequest(ServiceContext serviceContext, OmnitureData omnitureData) {
        // The user account is null; this request is sent unauthenticated.
        super(serviceContext, omnitureData, null);
    }

    @Override
    protected Type getResponseType() {
        // A new TypeToken is built on every call; for a plain class it yields the same type as
        // UrlMappingsData.class.
        return new TypeToken<UrlMappingsData>(){}.getType();
    }

    @Override
    protected Class<UrlMappingsData> getDomainClass() {
        return UrlMappingsData.class;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.UNAUTH;
    }

    /**
     * This returns the one-day cache constant, so responses are kept for one day.
     */
    @Override
    public int getCacheDuration() {
        return ServiceRequest.CACHE_ONE_DAY;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.GET;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CUSTOMERSUPPORT.urlmappings-v2+json";
    }

    @Override
    protected String getUrlTemplate() {
        return "customersupport/urlmappings";
    }
}
