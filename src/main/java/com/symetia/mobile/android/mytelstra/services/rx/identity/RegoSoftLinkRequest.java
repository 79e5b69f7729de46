/*
 * POSTs a body supplied by the caller to a soft-link endpoint and returns the data of a
 * BaseResponse envelope around RegoSoftLinkResponse. The link type sets both authentication and
 * path. "EXISTING_TID" uses user authentication and the "my" path. Any other value, null included,
 * is unauthenticated and uses the path without "my".
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.RegoSoftLinkResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;

public class RegoSoftLinkRequest extends BaseDataRequest<RegoSoftLinkResponse> {
    /**
     * Compared by exact, case-sensitive equality; for example, "existing_tid" takes the
     * unauthenticated route.
     */
    private final String linkType;

    public RegoSoftLinkRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, Object body, String linkType) {
        super(serviceContext, omnitureData, userAccount);
        this.linkType = linkType;
        withBody(body);
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<RegoSoftLinkResponse>>() {
        }.getType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        // Putting the constant first in equals means a null link type yields UNAUTH instead of
        // throwing.
        return "EXISTING_TID".equals(this.linkType) ? ServiceAuthenticationType.USERAUTH : ServiceAuthenticationType.UNAUTH;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.POST;
    }

    @Override
    protected String getUrlTemplate() {
        // Must stay paired with getAuthType: the "my" path goes with USERAUTH and the other path
        // with UNAUTH.
        return "EXISTING_TID".equals(this.linkType) ? "/apimanagementservice/integration/v2/wifi/my/rego-soft-link" : "/apimanagementservice/integration/v2/wifi/rego-soft-link";
    }

    @Override
    protected String getAccept() {
        return "application/json";
    }

    @Override
    public int getCacheDuration() {
        // Zero means SessionRefresher does not store the reply.
        return 0;
    }
}
