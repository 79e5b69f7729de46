/*
 * Describes an unauthenticated GET that checks a mobile number, an email address or both against
 * the wifi validation endpoint, and reads the JSON reply as
 * BaseResponse<ValidateMsisdnEmailResponse>. The base request does the sending; this class
 * supplies the URL, method, auth type, accept header and a zero cache duration. It builds the
 * query from the request object kept by the constructor, and only non-empty fields of that object
 * reach the query.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.ValidateMsisdnEmailResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MsisdnEmailValidationService  extends BaseDataRequest<ValidateMsisdnEmailResponse> {

    /**
     * Read only in getUrlParams, so it must be non-null by the time parameters are built.
     */
    ValidateMsisdnEmailRequest validationRequest;

    public MsisdnEmailValidationService(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, ValidateMsisdnEmailRequest request) {
        super(serviceContext, omnitureData, userAccount);
        validationRequest=request;
    }

    @Override
    protected Type responseType() {
        return new TypeToken<BaseResponse<ValidateMsisdnEmailResponse>>() {
        }.getType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/integration/v2/wifi/msisdn-email-validation";
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.GET;
    }


    @Override
    protected String getAccept() {
        return "application/json";
    }

    @Override
    public int getCacheDuration() {
        return 0;
    }

    @Override
    protected Map<String, String> getUrlParams() {
        // Each value is added only when non-empty, so a request with both fields null or empty
        // yields an empty map and the query carries neither key.
        Map<String, String> params = new HashMap<>();

         String msisdn = validationRequest.getMsisdn();
         String email = validationRequest.getEmail();

        if (!TextUtils.isEmpty(msisdn)) {
            params.put("msisdn", msisdn);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        return params;
    }

}
