/*
 * Narrows a service list in place to the services whose type string equals the INTERNET service
 * type, so every holder of that same list sees only internet services afterwards.
 */
package com.symetia.mobile.android.air.util;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.service.Service;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * An Action1 implementation to filter out just the internet type services.
 */
final class InternetServiceFilterAction implements Action1<List<Service>> 
{
    @Override
    public void call( List<Service> services )
    {
        List<Service> filteredServices = new ArrayList<>();

        for ( Service service : services )
        {
            if ( WifiService.ServiceTypeValue.INTERNET
                .toString().equals( service.getServiceType().toString() ) )
            {
                filteredServices.add( service );
            }
        }

        // Clearing and refilling changes the caller's own list, so it must be modifiable; the kept
        // services stay in their original order.
        services.clear();
        services.addAll( filteredServices );
    }
}
