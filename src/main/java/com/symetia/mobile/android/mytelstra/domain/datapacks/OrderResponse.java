/*
 * Reads an order token from the object under the "OrderIdentifier" key; getOrderToken needs that
 * object present, or the call throws NullPointerException.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    @SerializedName("OrderIdentifier")
    private OrderRequestIdentifier orderRequestIdentifier;

    public String getOrderToken() {
        return orderRequestIdentifier.getTokenValue();
    }

}
