/*
 * Holds the order-level fields of a cart submission: whether to create an order, and which service
 * it targets, given by id and id type, each mapped to its JSON key by Gson.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Fields implements Serializable {

    private static final long serialVersionUID = 3959698027250003377L;

    /**
     * A Boolean wrapper rather than a primitive, so it stays null when unset and Gson can tell an
     * unset value from false.
     */
    @SerializedName("createOrder")
    private Boolean createOrder;

    @SerializedName("serviceIdType")
    private String serviceIdType;

    @SerializedName("serviceId")
    private String serviceId;

    public Boolean getCreateOrder() {
        return createOrder;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceIdType() {
        return serviceIdType;
    }

    public void setCreateOrder(Boolean createOrder) {
        this.createOrder = createOrder;
    }

    public void setServiceIdType(String serviceIdType) {
        this.serviceIdType = serviceIdType;
    }

    public void setserviceId(String serviceId) {
        this.serviceId = serviceId;
    }

}
