/*
 * One order line for Gson. The nested identifiers and offer type start as fresh empty objects, so
 * callers can set their fields without null checks, while orderType starts null.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderItem implements Serializable{
    @SerializedName("identifier")
    public OrderItemIdentifier orderItemIdentifier = new OrderItemIdentifier();
    @SerializedName("compatibleServiceProductIdentifier")
    public OrderItemIdentifier compatibleServiceProductIdentifier = new OrderItemIdentifier();
    @SerializedName("offerType")
    public OrderItemOfferType orderItemOfferType = new OrderItemOfferType();
    @SerializedName("orderType")
    public String orderType;
}
