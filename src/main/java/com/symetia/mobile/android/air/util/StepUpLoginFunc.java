/*
 * After a step-up login succeeds, starts a request for the user's wifi services with the service
 * context, OmnitureData and account given at construction. The step-up response itself is not
 * read; its arrival triggers the services request, and the returned stream takes its place in the
 * chain.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.GetWifiServicesResponse;
import com.symetia.mobile.android.mytelstra.domain.login.UserAccount;
import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.StepUpResponse;
import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.services.ServiceContext;
import com.symetia.mobile.android.mytelstra.services.retrofit.OmnitureData;
import com.symetia.mobile.android.mytelstra.services.rx.identity.WifiServicesRequest;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * A Func1 to handle the result of the step up login call in a chain.
 */
final class StepUpLoginFunc implements Func1<StepUpResponse, Observable<GetWifiServicesResponse>>
{
    final ServiceContext serviceClient;

    final OmnitureData omnitureData;

    final UserAccount userAccount;

    StepUpLoginFunc( ServiceContext serviceClient, OmnitureData omnitureData, UserAccount userAccount )
    {
        this.serviceClient = serviceClient;
        this.omnitureData = omnitureData;
        this.userAccount = userAccount;
    }

    @Override
    public Observable<GetWifiServicesResponse> call( StepUpResponse step )
    {
        // Request the wifi services for this user account.
        WifiServicesRequest request = new WifiServicesRequest( serviceClient, omnitureData, userAccount );
        // A new request is built on every call, so each step-up response leads to its own services
        // request.
        return request.execute();
    }
}
