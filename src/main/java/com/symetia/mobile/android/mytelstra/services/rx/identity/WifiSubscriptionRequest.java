/*
 * Fetches the account's wifi subscriptions from the v1 path with a user-authenticated GET, sending
 * no parameters and no body. It returns the data of a BaseResponse envelope around
 * WifiSubscriptionResponse. A 302 triggers AuthRetryHandler's cookie refresh and replay, and other
 * errors end as a ServiceFailure.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiSubscriptionResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;

public class WifiSubscriptionRequest extends BaseDataRequest<WifiSubscriptionResponse> {
    public WifiSubscriptionRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount) {
        super(serviceContext, omnitureData, userAccount);
    }

    @Override
    protected Type getResponseType() {
        // The TypeToken carries the generic envelope type so Gson can build
        // WifiSubscriptionResponse as the data.
        return new TypeToken<BaseResponse<WifiSubscriptionResponse>>() {
        }.getType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.USERAUTH;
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
        // Zero stops SessionRefresher from storing the reply.
        return 0;
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/v1/integration/wifi/my/subscriptions";
    }
}
