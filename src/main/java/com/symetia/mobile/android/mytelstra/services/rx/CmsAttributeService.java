/*
 * Describes an unauthenticated GET for one CMS attribute group, read as CmsAttributeData with the
 * attributes v2 media type and a ten-minute cache duration. The group fills the {attributeGroup}
 * placeholder of the URL template from the protected attributeGroup field. This class leaves that
 * field unset, and subclasses such as FeatureTogglesService assign it in their constructors.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.attributes.CmsAttributeData;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.retrofit.ServiceRequest;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CmsAttributeService extends BaseServiceRequest<CmsAttributeData> {

    /**
     * Path value for {attributeGroup}; it stays null unless a subclass assigns it.
     */
    protected String attributeGroup;

    public CmsAttributeService(ServiceContext serviceContext, OmnitureData omnitureData) {
        super(serviceContext, omnitureData, null);
    }

    @Override
    protected Type getDomainType() {
        // The anonymous TypeToken subclass captures the full type, here plain CmsAttributeData, as
        // a java.lang.reflect.Type.
        return new TypeToken<CmsAttributeData>(){}.getType();
    }

    @Override
    protected Class getDomainClass() {
        return CmsAttributeData.class;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    public int getCacheDuration() {
        // 600 seconds, since ServiceRequest.CACHE_TEN_MINUTES is 10 × 60.
        return ServiceRequest.CACHE_TEN_MINUTES;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        return "/customersupport/attributes/{attributeGroup}";
    }

    @Override
    protected Map<String, String> getUrlParams() {
        // A new map is built on each call, so the current attributeGroup value is read every time
        // the URL parameters are requested.
        Map<String, String> params = new HashMap<>();
        params.put("attributeGroup", attributeGroup);
        return params;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CUSTOMERSUPPORT.attributes-v2+json";
    }

}
