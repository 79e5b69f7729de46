/*
 * Authenticated PUT that sends an UpdateCredentialDetailsPayload to set a surrogate credential.
 * The reply is not parsed: with a null domain class, BaseServiceRequest's ResultMapper yields null
 * but still calls onResultReceived. With unwrapping off, the converter returns the raw text.
 * Nothing is cached.
 */
package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.authentication.UpdateCredentialDetailsPayload;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;

public class UpdateCredentialsService extends BaseServiceRequest<Object> {

    public UpdateCredentialsService(ServiceContext serviceContext, UserAccount userAccount,
            UpdateCredentialDetailsPayload payload ) {
        super(serviceContext, null, userAccount);
        // The payload is attached once at construction and is the only input the request takes.
        withBody(payload);
    }

    @Override
    protected Class<Object> getDomainClass() {
        return null;
    }

    @Override
    protected boolean shouldUnwrap() {
        return false;
    }

    @Override
    protected String getAccept() {
        return "application/vnd.CREDENTIAL.updatesurrogate-v2+json";
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return ServiceAuthenticationType.USERAUTH;
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        return BaseService.HttpMethod.PUT;
    }

    @Override
    protected String getUrlTemplate() { return "credentialmanagement/setsurrogatecredential"; }

    /**
     * A credential update is never cached.
     */
    @Override
    public int getCacheDuration() {
        return 0;
    }
}
