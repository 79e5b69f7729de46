/*
 * Scans a service list for the first internet-type service whose id equals the stored service id
 * and returns it, or null when none matches, so the next step must cope with a null result.
 */
package com.symetia.mobile.android.air.util;

import android.text.TextUtils;

import com.symetia.mobile.android.mytelstra.domain.microservices.wifi.WifiService;
import com.symetia.mobile.android.mytelstra.domain.service.Service;

import java.util.List;

import rx.functions.Func1;

/**
 * A Func1 that finds the internet service with the given service id, or null.
 */
final class ServiceIdMatchFunc implements Func1<List<Service>, Service>
{
    final String serviceId;

    ServiceIdMatchFunc( String serviceId )
    {
        this.serviceId = serviceId;
    }

    @Override
    public Service call( List<Service> services )
    {
        Service matchingService = null;

        for ( Service service : services )
        {
            // Services with a null or empty id are skipped first, so equals is never called on a
            // null id; a null serviceId field then matches nothing.
            if ( !TextUtils.isEmpty(service.getServiceId())
                    && service.getServiceId().equals(serviceId)
                    && WifiService.ServiceTypeValue.INTERNET
                    .toString().equals( service.getServiceType().toString() ) )
            {
                matchingService = service;
                break;
            }
        }

        return matchingService;
    }
}
