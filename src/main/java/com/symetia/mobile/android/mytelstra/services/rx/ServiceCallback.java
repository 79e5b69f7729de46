package com.symetia.mobile.android.mytelstra.services.rx;

import com.symetia.mobile.android.mytelstra.services.ServiceFailure;

/**
 * Callback for the result of a service request.
 *
 * @param <DomainType> the type of data that is being returned in success
 */
public interface ServiceCallback<DomainType> {
    /**
     * Called with the returned data when the request succeeds.
     *
     * @param domainData the returned data
     */
    void onSuccess(DomainType domainData);

    /**
     * Called with the failure when the request fails.
     */
    void onError(ServiceFailure appFailure);

}
