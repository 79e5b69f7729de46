/*
 * Activation request for one fixed subscription offer, built on RxSubsService. The body is an
 * ActivationPayload made from the mobile details, and the reply is parsed into ActivationResponse.
 * The authentication type follows the flag given to the constructor, and buildUrl returns the
 * fixed path on its own.
 */
package com.symetia.mobile.android.mytelstra.services.rx.subscriptions;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.MobileDetails;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationPayload;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.ActivationResponse;
import com.symetia.mobile.android.mytelstra.domain.subscriptions.RegistrationResponse;
import com.symetia.mobile.android.mytelstra.services.ServiceAuthenticationType;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

public class SubscriptionRequest extends RxSubsService<ActivationResponse> {

    /**
     * Fixed at construction; getAuthType reads it and chooses USERAUTH when true and UNAUTH when
     * false.
     */
    private boolean userAuthenticated;

    public SubscriptionRequest(ServiceContext serviceContext, OmnitureData omnitureData,
            MobileDetails mobileDetails, RegistrationResponse registrationResponse,
            UserAccount userAccount, boolean isUserAuthenticated) {
        super(serviceContext, omnitureData, userAccount);
        userAuthenticated = isUserAuthenticated;
        // The payload is built once here, with null as its first argument and the given mobile
        // details as its second.
        withBody(ActivationPayload.getInstance(null,mobileDetails));
    }

    @Override
    protected Class getDomainClass() {
        // No response type is set, so ResultMapper parses the reply with this class.
        return ActivationResponse.class;
    }

    @Override
    public ServiceAuthenticationType getAuthType() {
        return userAuthenticated ? ServiceAuthenticationType.USERAUTH:ServiceAuthenticationType.UNAUTH ;
    }

    @Override
    public String buildUrl() {
        // Returns the template path alone, with no base URL or parameters added in this method.
        return getUrlTemplate();
    }


    @Override
    protected String getUrlTemplate() {


        // Produces "/api/subscriptions/v1/SOFW/offers/SYMETIA_AIR_SUMMER_PASS" from the enum
        // constant names, so renaming a constant changes the URL.
        return  "/api/subscriptions/v1/"+SERVICEID.SOFW.name()+"/offers/"+OFFERID.SYMETIA_AIR_SUMMER_PASS.name();
    }
}
