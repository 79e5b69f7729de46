/*
 * Order details: an identifier object, billing account and customer ids mapped to the
 * billingAccountIdentifier and customerIdentifier keys, and a mutable item list that starts empty,
 * ready for appending.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRequestDetails implements Serializable {

    @SerializedName("identifier")
   public OrderIdentifier orderIdentifier = new OrderIdentifier();
    @SerializedName("billingAccountIdentifier")
    public String accountId;

    @SerializedName("customerIdentifier")
    public String customerId;

    @SerializedName("orderItems")
    public List<OrderItem> orderItems = new ArrayList<>();
}
