/*
 * Holds Gson's result of a cart submission: the id of the cart and the status of the order, both
 * kept as raw strings.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmitCartOrderResponse implements Serializable {

    private static final long serialVersionUID = 49664356581556153L;

    @SerializedName("cartId")
    private String cartId;

    /**
     * Kept as the server's string; it is not parsed into any fixed set of values.
     */
    @SerializedName("orderStatus")
    private String orderStatus;

    public String getCartId() {
        return cartId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

}
