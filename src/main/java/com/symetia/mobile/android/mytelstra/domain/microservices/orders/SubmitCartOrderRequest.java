/*
 * Forms the body of a cart order submission: one Fields block and a list of CartOffer entries,
 * which Gson writes under "fields" and "offers".
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubmitCartOrderRequest implements Serializable {

    private static final long serialVersionUID = 3093201663395402775L;

    @SerializedName("fields")
    private Fields fields;

    /**
     * Each entry pairs an offer id with the action to apply to it.
     */
    @SerializedName("offers")
    private List<CartOffer> offers;

    public Fields getFields() {
        return fields;
    }

    public List<CartOffer> getOffers() {
        return offers;
    }

    public void setFields(Fields fields) {
        this.fields = fields;
    }

    public void setOffers(List<CartOffer> offers) {
        this.offers = offers;
    }

}
