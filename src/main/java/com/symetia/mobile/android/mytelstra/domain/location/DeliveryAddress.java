/*
 * Holds a delivery address, read from the JSON "value" key, together with its postcode.
 */
package com.symetia.mobile.android.mytelstra.domain.location;

import android.text.Html;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeliveryAddress implements Serializable {

    @SerializedName("value")
    private String deliveryAddress;

    @SerializedName("postcode")
    private String postcode;

    /**
     * Html.fromHtml turns the stored markup into styled text, and toString drops the styling. Tags
     * therefore disappear, and entities such as &amp; become plain characters.
     */
    public String getDeliveryAddress() {
        return Html.fromHtml(deliveryAddress).toString();
    }

    public String getPostcode() {
        return postcode;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
