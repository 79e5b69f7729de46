/*
 * Bundles a service list, the index of the current service and a market offers response;
 * getService resolves the current service by indexing the list with curr.
 */
package com.symetia.mobile.android.air.model;

import com.symetia.mobile.android.mytelstra.domain.service.Service;
import com.symetia.mobile.android.mytelstra.domain.wrappers.json.GetMarketOffersWrapper;

import java.util.List;

public class RmoServiceHolder {
    public List<Service> services;
    public int curr;
    public GetMarketOffersWrapper rmoResponse;

    public RmoServiceHolder(List<Service> services, int curr, GetMarketOffersWrapper rmoResponse) {
        this.services = services;
        this.curr = curr;
        this.rmoResponse = rmoResponse;
    }

    public GetMarketOffersWrapper getMarketOffer() {
        return this.rmoResponse;
    }

    /**
     * Throws IndexOutOfBoundsException when curr falls outside the list.
     */
    public Service getService() {
        return this.services.get(curr);
    }
}
