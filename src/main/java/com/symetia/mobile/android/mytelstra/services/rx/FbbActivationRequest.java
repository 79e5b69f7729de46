package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;

/**
 * Activates a fixed broadband Wi-Fi offer: an order for the offer on the service, sent with the
 * order request set as body, like every other order.
 */
public class FbbActivationRequest extends SubmitOrderService {

    public FbbActivationRequest(ServiceContext serviceContext, OmnitureData omnitureData, Service service, UserAccount userAccount) {
        super(serviceContext, omnitureData, service, userAccount);
    }
}
