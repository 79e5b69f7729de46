/*
 * Sends a credential-details payload as the body of an unauthenticated PUT to the
 * surrogate-credential reset path, with a versioned vendor Accept type. It extends
 * BaseServiceRequest directly rather than BaseDataRequest, so it does not get the
 * envelope-extraction execute chain. It declares no response class and a zero cache duration.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.UpdateCredentialDetailsMsisdnPayload;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.BaseServiceRequest;

public class CredentialResetRequest extends BaseServiceRequest {
    public CredentialResetRequest(ServiceContext serviceContext, UserAccount userAccount, OmnitureData omnitureData, UpdateCredentialDetailsMsisdnPayload updateCredentialDetailsMsisdnPayload) {
        super(serviceContext, omnitureData, userAccount);
        withBody(updateCredentialDetailsMsisdnPayload);
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        // UNAUTH also means AuthRetryHandler, which acts only on USERAUTH, would not replay a 302
        // for this request.
        return ServiceAuthenticationType.UNAUTH;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.PUT;
    }

    @Override
    protected Class getResponseClass() {
        return null;
    }

    @Override
    protected String getAccept() {
        // Vendor media type sent as Accept; the server picks the response version from it.
        return "application/vnd.CREDENTIAL.resetsurrogate-v2+json";
    }

    @Override
    public int getCacheDuration() {
        // Zero stops SessionRefresher from storing any reply.
        return 0;
    }

    @Override
    protected String getUrlTemplate() {
        return "credentialmanagement/resetsurrogatecredential";
    }
}
