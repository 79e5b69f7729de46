/*
 * Top-level order body; its single field serializes under the "Order" key and starts as an empty
 * details object.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderRequest implements Serializable{
    @SerializedName("Order")
    public OrderRequestDetails orderRequestDetails = new OrderRequestDetails();
}
