/*
 * Checks wifi eligibility for a billing account number with an unauthenticated GET. The number
 * goes into the path, and the data of a BaseResponse envelope around WifiEligibilityResponse is
 * returned. A 302 is not retried and reaches ServiceErrorHandler as a ServiceFailure.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiEligibilityResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WifiEligibilityRequest extends BaseDataRequest<WifiEligibilityResponse> {
    /**
     * Substituted into the placeholder of the same name; it is not checked for null or format.
     */
    private String billingAccountNumber;

    public WifiEligibilityRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, String billingAccountNumber) {
        super(serviceContext, omnitureData, userAccount);
        this.billingAccountNumber = billingAccountNumber;
    }

    @Override
    protected Type getResponseType() {
        return new TypeToken<BaseResponse<WifiEligibilityResponse>>() {
        }.getType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        // UNAUTH means AuthRetryHandler lets a 302 pass, and in SessionRefresher the cipher helper
        // comes from this type.
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.GET;
    }

    @Override
    protected Map<String, String> getUrlParams() {
        HashMap hashMap = new HashMap();
        // The key has to match the placeholder in getUrlTemplate.
        hashMap.put("billingAccountNumber", this.billingAccountNumber);
        return hashMap;
    }

    @Override
    protected String getAccept() {
        return "application/json";
    }

    @Override
    public int getCacheDuration() {
        // A value of 1 instead of 0 is what turns on storage, because SessionRefresher only checks
        // for nonzero. The 1 is passed into the CacheEntry unchanged.
        return 1;
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/v1/integration/wifi/my/service/eligible/{billingAccountNumber}";
    }
}
