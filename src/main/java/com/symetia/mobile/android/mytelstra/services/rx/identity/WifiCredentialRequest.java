/*
 * Fetches the account's wifi credentials with a user-authenticated GET and returns the data of a
 * BaseResponse envelope around WifiCredentialResponse. Its cache duration is nonzero, so
 * SessionRefresher stores each fresh non-blank body under the request's cache key. On a 302,
 * AuthRetryHandler refreshes the cookie and replays the request.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WifiCredentialRequest extends BaseDataRequest<WifiCredentialResponse> {
    public static final int DEFAULT_VALUE = 0;

    public WifiCredentialRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount) {
        super(serviceContext, omnitureData, userAccount);
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken keeps the generic envelope type for Gson at runtime.
        return new TypeToken<BaseResponse<WifiCredentialResponse>>() {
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
    protected Map<String, String> getUrlParams() {
        // An empty map, because the template has no placeholders.
        return new HashMap();
    }

    @Override
    protected String getAccept() {
        return "application/json";
    }

    @Override
    public int getCacheDuration() {
        // Any nonzero value turns on storage in SessionRefresher, and 60 is passed unchanged into
        // each CacheEntry.
        return 60;
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/v1/integration/wifi/my/credentials";
    }
}
