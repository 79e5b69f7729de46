/*
 * Describes an unauthenticated GET of the service outage messages, read as CmsServiceOutageMessage
 * with the serviceoutagemessages v2 media type and a ten-minute cache duration. The path has no
 * placeholders and no account is given. The caller supplies nothing beyond the service context and
 * the OmnitureData.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.serviceoutage.CmsServiceOutageMessage;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.retrofit.ServiceRequest;

import java.lang.reflect.Type;

public class ServiceOutageService extends BaseServiceRequest<CmsServiceOutageMessage> {

    public ServiceOutageService(ServiceContext serviceContext, OmnitureData omnitureData) {
        super(serviceContext, omnitureData, null);
    }

    @Override
    protected Type getDomainType() {
        // The anonymous TypeToken subclass captures CmsServiceOutageMessage as a
        // java.lang.reflect.Type, alongside the plain class from getDomainClass.
        return new TypeToken<CmsServiceOutageMessage>(){}.getType();
    }

    @Override
    protected Class getDomainClass() {
        return CmsServiceOutageMessage.class;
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
        return "/customersupport/serviceoutage";
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CUSTOMERSUPPORT.serviceoutagemessages-v2+json";
    }

}
