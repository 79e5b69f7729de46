package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Prices arrive from the service as a scaled amount; the unit constants describe the renewal
 * cycle.
 */
public class Price implements Serializable {

    private static final long serialVersionUID = -2749315036425805759L;

    public static final String MONTHS = "MONTHS";

    public static final String DAYS = "DAYS";

    @SerializedName("discount")
    private Integer discount;

    @SerializedName("recurringPrice")
    private BigDecimal recurringPrice;

    @SerializedName("renewalCycleUnit")
    private String renewalCycleUnit;

    /**
     * get the discount
     *
     * @return discount
     */
    public Integer getDiscount() {
        return discount;
    }

    // the stored price is divided by 100 for display
    public BigDecimal getRecurringPrice() {
        return recurringPrice.divide(new BigDecimal(100));
    }

    public String getRenewalCycleUnit() {
        return renewalCycleUnit;
    }

    /**
     * set the discount
     *
     * @param discount discount
     */
    public void setDiscount(Integer discount) {
        this.discount = discount;
    }

    /**
     * set the recurring price
     *
     * @param recurringPrice price
     */
    public void setRecurringPrice(BigDecimal recurringPrice) {
        this.recurringPrice = recurringPrice;
    }

}
