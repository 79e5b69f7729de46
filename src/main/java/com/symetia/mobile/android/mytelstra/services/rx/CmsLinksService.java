/*
 * Describes an unauthenticated GET of the customer support link details, read as CmsLinks with a
 * fixed linkdetails v2 media type and a ten-minute cache duration. The URL template has no
 * placeholders, so getUrlParams is not overridden. The request passes no account to its base
 * class.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.customersupport.CmsLinks;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.retrofit.ServiceRequest;

import java.lang.reflect.Type;

public class CmsLinksService extends BaseServiceRequest<CmsLinks> {

    public CmsLinksService(ServiceContext serviceContext, OmnitureData omnitureData) {
        super(serviceContext, omnitureData, null);
    }

    @Override
    protected Type getDomainType() {
        // The anonymous TypeToken subclass captures CmsLinks as a java.lang.reflect.Type,
        // alongside the plain class from getDomainClass.
        return new TypeToken<CmsLinks>(){}.getType();
    }

    @Override
    protected Class getDomainClass() {
        return CmsLinks.class;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    public int getCacheDuration() {
        // 600 seconds, taken from ServiceRequest.CACHE_TEN_MINUTES.
        return ServiceRequest.CACHE_TEN_MINUTES;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        return "/customersupport/linkDetails";
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CUSTOMERSUPPORT.linkdetails-v2+json";
    }

}
