/*
 * Classifies an order item by product type, service type and service subtype. All three are public
 * fields that start null until assigned.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.symetia.mobile.android.mytelstra.domain.service.ServiceSubType;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceType;
import com.symetia.mobile.android.mytelstra.domain.usage.ProductType;

import java.io.Serializable;

public class OrderItemOfferType implements Serializable{
    public ProductType productType;
    public ServiceType serviceType;
    public ServiceSubType serviceSubType;
}
