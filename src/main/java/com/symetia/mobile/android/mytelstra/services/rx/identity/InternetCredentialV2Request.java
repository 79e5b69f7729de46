package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

/**
 * Keeps the parent's body, parameters and POST method, and changes only the URL to the v2 path.
 */
public class InternetCredentialV2Request extends InternetCredentialCreateRequest {
    public InternetCredentialV2Request(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, String str) {
        super(serviceContext, omnitureData, userAccount, str);
    }

    @Override
    protected String getUrlTemplate() {
        return "/apimanagementservice/v2/integration/wifi/my/credentials/internet/{bigpondusername}";
    }
}
