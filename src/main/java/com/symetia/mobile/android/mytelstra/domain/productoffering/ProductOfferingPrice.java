/*
 * Carries the price breakdown of a product offering: base, rated and rebate-credit amounts, excess
 * and total cost, GST and trial flags, and a creation date. ProductOffering reads only excessCost
 * from it; the other fields are exposed through plain accessors.
 */
package com.symetia.mobile.android.mytelstra.domain.productoffering;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class ProductOfferingPrice implements Serializable {

    private PriceDetails basePrice;

    private Date createdDate;

    private BigDecimal excessCost;

    /**
     * Boxed Booleans, like inTrial below, stay null when no value was set, so unboxing them needs
     * a null check first.
     */
    private Boolean gstInclusive;

    private Boolean inTrial;

    private String proRatedType;

    /**
     * Typed as the subclass, so the rated price also carries GST amounts, descriptions and its own
     * total, which base and rebate prices do not.
     */
    private RatedPriceDetails ratedPrice;

    private PriceDetails rebateCreditPrice;

    /**
     * Separate from the totalCost field held inside ratedPrice; setting one does not change the
     * other.
     */
    private BigDecimal totalCost;

    public PriceDetails getBasePrice() {
        return basePrice;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public BigDecimal getExcessCost() {
        return excessCost;
    }

    public Boolean getGstInclusive() {
        return gstInclusive;
    }

    public Boolean getInTrial() {
        return inTrial;
    }

    public String getProRatedType() {
        return proRatedType;
    }

    public RatedPriceDetails getRatedPrice() {
        return ratedPrice;
    }

    public PriceDetails getRebateCreditPrice() {
        return rebateCreditPrice;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setBasePrice(final PriceDetails basePrice) {
        this.basePrice = basePrice;
    }

    public void setCreatedDate(final Date createdDate) {
        this.createdDate = createdDate;
    }

    public void setExcessCost(final BigDecimal excessCost) {
        this.excessCost = excessCost;
    }

    public void setGstInclusive(final Boolean gstInclusive) {
        this.gstInclusive = gstInclusive;
    }

    public void setInTrial(final Boolean inTrial) {
        this.inTrial = inTrial;
    }

    public void setProRatedType(final String proRatedType) {
        this.proRatedType = proRatedType;
    }

    public void setRatedPrice(final RatedPriceDetails ratedPrice) {
        this.ratedPrice = ratedPrice;
    }

    public void setRebateCreditPrice(final PriceDetails rebateCreditPrice) {
        this.rebateCreditPrice = rebateCreditPrice;
    }

    public void setTotalCost(final BigDecimal totalCost) {
        this.totalCost = totalCost;
    }
}
