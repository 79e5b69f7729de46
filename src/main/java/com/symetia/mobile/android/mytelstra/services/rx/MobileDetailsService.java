/*
 * Requests mobile service details with service-level authentication. The query sends a
 * source-system identifier from the app settings, a flag that excludes suspended services, and an
 * encryption type chosen by the encrypted field. The two constructors differ in the encryption
 * choice and in the account passed to the base class. A zero cache duration sends each GET to the
 * network.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService.HttpMethod;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

import java.util.HashMap;
import java.util.Map;

public class MobileDetailsService extends BaseServiceRequest<MobileDetails> {

    private final String serviceId;
    /**
     * Kept so that getUrlParams can read the app settings on each request.
     */
    private final ServiceContext serviceClient;
    private final boolean encrypted;

    /**
     * This constructor fixes encrypted to false, so requests ask for DSAPI_ENCRYPTION.
     */
    public MobileDetailsService(ServiceContext client, OmnitureData omnitureData, UserAccount account, String serviceId) {
        super(client, omnitureData, account);
        this.serviceId = serviceId;
        this.serviceClient = client;
        this.encrypted = false;
    }

    public MobileDetailsService(ServiceContext client, OmnitureData omnitureData, UserAccount account, String serviceId, boolean encrypted) {
        super(client, omnitureData, null);
        this.serviceId = serviceId;
        this.serviceClient = client;
        this.encrypted = encrypted;
    }

    @Override
    protected Class<MobileDetails> getResponseClass() {
        return MobileDetails.class;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.SERVICEAUTH;
    }

    @Override
    protected HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    protected String getUrlTemplate() {
        return "/servicemanagement/mobiledetails";
    }


    @Override
    protected Map<String, String> getUrlParams() {
        Map<String, String> params = new HashMap<>();
        // Read from the app settings on every call rather than stored at construction.
        params.put("source-system", serviceClient.getAppSettings().getSAHIdentifier());
        params.put("includeSuspendedServices", "false");
        // Exactly one encryption type is always sent: MSP_ENCRYPTION when encrypted is true,
        // DSAPI_ENCRYPTION otherwise.
        if (encrypted) {
            params.put("dataencryptapplicationtype", "MSP_ENCRYPTION");
        } else {
            params.put("dataencryptapplicationtype", "DSAPI_ENCRYPTION");
        }

        return params;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.SERVICES.mobiledetails-v2+json";
    }

    @Override
    public int getCacheDuration() {
        return 0;
    }
}
