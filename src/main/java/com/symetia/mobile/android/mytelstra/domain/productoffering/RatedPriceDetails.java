/*
 * Extends the recurring and setup amounts of PriceDetails with a description, a discount mode and
 * a GST amount for each of the two charges, plus a total cost. ProductOfferingPrice uses it as its
 * rated price.
 */
package com.symetia.mobile.android.mytelstra.domain.productoffering;

import java.math.BigDecimal;

public class RatedPriceDetails extends PriceDetails {
    private String recurringDescription;

    /**
     * Stored as free text; no values are checked here.
     */
    private String recurringDiscountMode;

    /**
     * GST amount for the recurring charge, held apart from the inherited recurring amount;
     * setupGst plays the same role for the setup charge.
     */
    private BigDecimal recurringGst;

    private String setupDescription;

    private String setupDiscountMode;

    private BigDecimal setupGst;

    /**
     * Held only here, apart from the totalCost of ProductOfferingPrice; nothing in this class
     * computes it from the other amounts.
     */
    private BigDecimal totalCost;

    public String getRecurringDescription() {
        return recurringDescription;
    }

    public String getRecurringDiscountMode() {
        return recurringDiscountMode;
    }

    public BigDecimal getRecurringGst() {
        return recurringGst;
    }

    public String getSetupDescription() {
        return setupDescription;
    }

    public String getSetupDiscountMode() {
        return setupDiscountMode;
    }

    public BigDecimal getSetupGst() {
        return setupGst;
    }

    public BigDecimal getTotalCost() {
        return totalCost;
    }

    public void setRecurringDescription(final String recurringDescription) {
        this.recurringDescription = recurringDescription;
    }

    public void setRecurringDiscountMode(final String recurringDiscountMode) {
        this.recurringDiscountMode = recurringDiscountMode;
    }

    public void setRecurringGst(final BigDecimal recurringGst) {
        this.recurringGst = recurringGst;
    }

    public void setSetupDescription(final String setupDescription) {
        this.setupDescription = setupDescription;
    }

    public void setSetupDiscountMode(final String setupDiscountMode) {
        this.setupDiscountMode = setupDiscountMode;
    }

    public void setSetupGst(final BigDecimal setupGst) {
        this.setupGst = setupGst;
    }

    public void setTotalCost(final BigDecimal totalCost) {
        this.totalCost = totalCost;
    }
}
