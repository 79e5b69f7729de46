/*
 * Gson-mapped offering attached to a product: its attributes, an offer name, and whether the offer
 * is opt-in or opt-out.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductOfferings implements Serializable {

    private static final long serialVersionUID = 4814979695785315551L;

    @SerializedName("attributes")
    private List<Attribute> attributes;

    @SerializedName("productOfferName")
    private ProductOfferName productOfferName;

    /**
     * Under Gson's default enum handling, a "type" or "productOfferName" string that matches no
     * constant is read as null. Callers must therefore allow for a null result.
     */
    @SerializedName("type")
    private ProductOfferType type;


    public List<Attribute> getAttributes() {
        return attributes;
    }

    public ProductOfferName getProductOfferName() {
        return productOfferName;
    }

    public ProductOfferType getType() {
        return type;
    }

    public void setProductOfferName(ProductOfferName productOfferName) {
        this.productOfferName = productOfferName;
    }

    public enum ProductOfferType {
        OPT_IN,
        OPT_OUT
    }

    public enum ProductOfferName {
        EXCESS_SHAPING_LOCKED,
        EXCESS_SHAPING_ELIGIBLE,
        ONE_OFF
    }
}
