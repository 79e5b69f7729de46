/*
 * Groups an offer's base price with excess and total cost strings and two flags, GST-inclusive and
 * in-trial, which stay false until set. The base price starts as an empty object, so
 * getProductOfferBasePrice returns non-null unless null is passed to its setter.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import java.io.Serializable;

public class ProductOfferPrice implements Serializable {

    private ProductOfferBasePrice productOfferBasePrice = new ProductOfferBasePrice();

    private boolean gstInclusive = false;

    private String excessCost;

    private String totalCost;

    private boolean inTrial = false;

    public String getExcessCost() {
        return excessCost;
    }

    /**
     * Returns the same excessCost string as getExcessCost, with no per-MB conversion.
     */
    public String getExcessCostPerMBValue() {
        return excessCost;
    }

    public ProductOfferBasePrice getProductOfferBasePrice() {
        return productOfferBasePrice;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public boolean isGstInclusive() {
        return gstInclusive;
    }

    public boolean isInTrial() {
        return inTrial;
    }

    public void setExcessCost(String excessCost) {
        this.excessCost = excessCost;
    }


    public void setGstInclusive(boolean gstInclusive) {
        this.gstInclusive = gstInclusive;
    }

    public void setInTrial(boolean inTrial) {
        this.inTrial = inTrial;
    }

    public void setProductOfferBasePrice(ProductOfferBasePrice productOfferBasePrice) {
        this.productOfferBasePrice = productOfferBasePrice;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }
}
