/*
 * Describes a POST that creates wifi credentials for a mobile number and reads the JSON reply as
 * BaseResponse<WifiCredentialResponse>. The number given at construction is stored, and
 * getUrlParams later turns it into the msisdn URL parameter, rewriting 10-digit local numbers in
 * international form. The four-argument constructor sends an empty CredentialCreationRequest as a
 * user-authenticated call. The six-argument one also lets the caller make the call unauthenticated
 * and passes a SetupWifiMsisdnCredentialRequest to withBody.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.google.gson.reflect.TypeToken;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.BaseResponse;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.CredentialCreationRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.SetupWifiMsisdnCredentialRequest;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiCredentialResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class WifiCredentialService extends BaseDataRequest<WifiCredentialResponse> {

    private String credentialMsisdn;

    public WifiCredentialService(ServiceContext serviceContext, OmnitureData omnitureData,
                                 UserAccount userAccount, String msisdn) {

        super(serviceContext, omnitureData, userAccount);
        this.credentialMsisdn = msisdn;
        CredentialCreationRequest credentialCreationRequest = new CredentialCreationRequest();
        withBody(credentialCreationRequest);
    }

    @Override
    protected Type responseType() {
        return new TypeToken<BaseResponse<WifiCredentialResponse>>() {
        }.getType();
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        // The flag stays false unless the six-argument constructor sets it, so the four-argument
        // constructor always yields USERAUTH.
        if (unauthenticated) {
            return ServiceAuthenticationType.UNAUTH;
        } else {
            return ServiceAuthenticationType.USERAUTH;
        }

    }

    @Override
    protected String getUrlTemplate() {
        // The {msisdn} placeholder has the same name as the key put by getUrlParams; the channel
        // query value is fixed.
        return "/apimanagementservice/v1/integration/wifi/my/credentials/mobile/{msisdn}?channel=SymetiaAirApp";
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

    /**
     * Set only by the six-argument constructor; getAuthType reads it to choose between UNAUTH and
     * USERAUTH.
     */
    private boolean unauthenticated;

    public WifiCredentialService(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, String msisdn, boolean unauthenticated, SetupWifiMsisdnCredentialRequest setupWifiMsisdnCredentialRequest) {
        super(serviceContext, omnitureData, userAccount);
        this.credentialMsisdn = msisdn;
        CredentialCreationRequest credentialCreationRequest = new CredentialCreationRequest();
        withBody(credentialCreationRequest);

        this.credentialMsisdn = msisdn;
        this.unauthenticated = unauthenticated;
        withBody(setupWifiMsisdnCredentialRequest);
    }

    @Override
    protected Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<>();
        String msisdn = this.credentialMsisdn;
        // A 10-digit local number is sent in international form.
        if (msisdn != null && msisdn.length() == 10) {
            // Drops the first digit and prefixes 61, so "0400000000" becomes "61400000000".
            // Numbers of any other length, including 11-digit ones that already start with 61,
            // pass through unchanged.
            msisdn = "61" + msisdn.substring(1);
        }

        // A null number is still put under the key, as a null value.
        params.put("msisdn", msisdn);
        return params;
    }
}
