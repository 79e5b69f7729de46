/*
 * Reads ServiceDetails from the "ServiceDetails" key. getServiceDetails and getDomain return the
 * same field, which is null until set by Gson or the setter.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceDetails;

public class ServiceDetailsWrapper implements DomainWrapper<ServiceDetails> {

    @SerializedName("ServiceDetails")
    ServiceDetails serviceDetails;

    public ServiceDetails getServiceDetails() {
        return serviceDetails;
    }

    public void setServiceDetails(ServiceDetails serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    @Override
    public ServiceDetails getDomain() {
        return serviceDetails;
    }
}
