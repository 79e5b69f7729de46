/*
 * Sends the same request as InternetCredentialV2Request, with the v2 template, user name, body,
 * envelope type and user authentication, but as a PUT.
 */
package com.symetia.mobile.android.mytelstra.services.rx.identity;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.client.BaseService;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

public class InternetCredentialUpdateRequest extends InternetCredentialV2Request {
    public InternetCredentialUpdateRequest(ServiceContext serviceContext, OmnitureData omnitureData, UserAccount userAccount, String bigpondusername) {
        super(serviceContext, omnitureData, userAccount, bigpondusername);
    }

    @Override
    protected BaseService.HttpMethod getHttpMethod() {
        // This is the only override, and it switches the inherited POST to PUT.
        return BaseService.HttpMethod.PUT;
    }
}
