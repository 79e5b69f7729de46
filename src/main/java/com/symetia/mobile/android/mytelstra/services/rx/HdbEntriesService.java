/*
 * Describes an unauthenticated GET on the hdb entries path for one attribute group. The response
 * is read as CmsAttributeData, requested with the attributes v2 media type, with a ten-minute
 * cache duration. Callers may choose the group through the chained setAttributeGroup; when none is
 * set, the path uses hdbcopies.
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

import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

public class HdbEntriesService extends BaseServiceRequest<CmsAttributeData> {

    /**
     * Path value for {attributeGroup}, set through setAttributeGroup; a null or blank value is
     * replaced when the URL parameters are built.
     */
    protected String attributeGroup;

    public HdbEntriesService(ServiceContext serviceContext, OmnitureData omnitureData) {
        super(serviceContext, omnitureData, null);
    }

    @Override
    protected Type getDomainType() {
        return new TypeToken<CmsAttributeData>(){}.getType();
    }

    @Override
    protected Class getDomainClass() {
        return CmsAttributeData.class;
    }

    /**
     * Returns this so the group can be set while building the request; the value is read only when
     * getUrlParams runs.
     */
    public HdbEntriesService setAttributeGroup(String userdefinedAG) {
        this.attributeGroup = userdefinedAG;
        return this;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    public int getCacheDuration() {
        return ServiceRequest.CACHE_TEN_MINUTES;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        return "customersupport/hdb/entries/{attributeGroup}";
    }

    @Override
    protected Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<>();
        // A null or blank group falls back to hdbcopies, making the path
        // customersupport/hdb/entries/hdbcopies.
        params.put("attributeGroup", !StringUtils.isBlank(attributeGroup)? attributeGroup: "hdbcopies");
        return params;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CUSTOMERSUPPORT.attributes-v2+json";
    }

}
