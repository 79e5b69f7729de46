/*
 * Behaves as InternetCredentialCreateRequest on the v2 path. The HTTP method, body, user-name
 * parameter and response type are inherited.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

public class InternetCredentialV2Request extends InternetCredentialCreateRequest {
    public InternetCredentialV2Request(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, String bigpondusername) {
        super(serviceContext, omnitureData, userAccount, bigpondusername);
    }

    @Override
    protected String getUrlTemplate() {
        // The placeholder is filled from the parent's getUrlParams, so its name must stay
        // identical to the key used there.
        return "/apimanagementservice/v2/integration/wifi/my/credentials/internet/{bigpondusername}";
    }
}
