/*
 * Describes a user-authenticated POST to the digital identity step-up endpoint. It sends the given
 * StepUpRequest as the body and reads the JSON reply as BaseResponse<StepUpResponse>. The base
 * request does the sending; this class supplies the endpoint details and turns caching off.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.StepUpRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.StepUpResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;

public class StepUpService extends BaseDataRequest<StepUpResponse> {

    public StepUpService(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, StepUpRequest stepUpRequest) {
        super(serviceContext, omnitureData, userAccount);
        // The body is set here only; no other member of this class sets or changes it.
        withBody(stepUpRequest);
    }

    @Override
    protected Type responseType() {
        // The anonymous TypeToken subclass keeps the generic argument, so the parser sees the
        // wrapped StepUpResponse type rather than a raw BaseResponse.
        return new TypeToken<BaseResponse<StepUpResponse>>() {}.getType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
            // Unlike the msisdn/email validation call, this one needs a signed-in user.
            return ServiceAuthenticationType.USERAUTH;
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/v1/digital-identity/step-up";
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.POST;
    }

    @Override
    protected String getAccept() {
        return "application/json";
    }

    @Override
    public int getCacheDuration() {
        // Zero, so the response is never cached.
        return 0;
    }

}
