/*
 * Creates an internet credential with a user-authenticated POST. It puts the given user name into
 * the URL template and parses the reply as a BaseResponse envelope around WifiCredentialResponse.
 * The body is a freshly constructed CredentialCreationRequest. InternetCredentialV2Request and
 * InternetCredentialUpdateRequest build on it and change only the template or the HTTP method.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.CredentialCreationRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class InternetCredentialCreateRequest extends BaseDataRequest<WifiCredentialResponse> {
    /**
     * Substituted into the template placeholder of the same name; it is not checked, and a null
     * value goes into the map as it is.
     */
    private String bigpondusername;

    public InternetCredentialCreateRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, String bigpondusername) {
        super(serviceContext, omnitureData, userAccount);
        this.bigpondusername = bigpondusername;
        withBody(new CredentialCreationRequest());
    }

    @Override
    protected Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson can
        // parse the envelope's data as WifiCredentialResponse.
        return new TypeToken<BaseResponse<WifiCredentialResponse>>() {
        }.getType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        // USERAUTH makes a 302 on this call eligible for AuthRetryHandler's cookie refresh and
        // replay.
        return ServiceAuthenticationType.USERAUTH;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.POST;
    }

    @Override
    protected Map<String, String> getUrlParams() {
        HashMap hashMap = new HashMap();
        // The key has to match the placeholder name in getUrlTemplate, and the subclasses'
        // templates depend on it as well.
        hashMap.put("bigpondusername", this.bigpondusername);
        return hashMap;
    }

    @Override
    protected String getAccept() {
        return "application/json";
    }

    @Override
    public int getCacheDuration() {
        // Zero means SessionRefresher never stores the result of a create.
        return 0;
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/v1/integration/wifi/my/credentials/internet/{bigpondusername}";
    }
}
