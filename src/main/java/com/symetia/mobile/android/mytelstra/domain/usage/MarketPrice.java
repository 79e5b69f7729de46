/*
 * Holds a price value with GST and renewal details; getValueText turns it into a dollar string by
 * dividing the value by 100 in getValueWithCent, or returns AMOUNT_ZER0_TEXT when isFree holds.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class MarketPrice implements Serializable {

    public static String AMOUNT_ZER0_TEXT = "Free";

    @SerializedName("value")
    private BigDecimal value;

    @SerializedName("gstIncluded")
    private boolean gstIncluded;

    @SerializedName("renewalCycleUnit")
    private RenewalCycleUnit renewalCycleUnit;

    @SerializedName("renewalCycleValue")
    private String renewalCycleValue;

    public RenewalCycleUnit getRenewalCycleUnit() {
        return renewalCycleUnit;
    }

    public String getRenewalCycleValue() {
        return renewalCycleValue;
    }

    public BigDecimal getValue() {
        return value;
    }

    public String getValueText() {
        return getValueText(false);
    }

    /**
     * Example: 1500 gives 15 and 1550 gives 15.5, while 1550.50 has a fraction and gives 15.51
     * after rounding half up to two decimals.
     */
    public BigDecimal getValueWithCent() {
        if (!isFree()) {
            // 1550.00 has no real fraction once trailing zeros are stripped, so it skips rounding
            // and divides exactly to 15.50, keeping its scale of 2.
            return value.stripTrailingZeros().scale() > 0 ? value.divide(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP) : value.divide(new BigDecimal(100));
        }
        return value;
    }

    public boolean isFree() {
        // Zero and negative values both count as free.
        return value.compareTo(BigDecimal.ZERO) <= 0;
    }

    public boolean isGstIncluded() {
        return gstIncluded;
    }

    public void setGstIncluded(boolean gstIncluded) {
        this.gstIncluded = gstIncluded;
    }

    public void setRenewalCycleUnit(RenewalCycleUnit renewalCycleUnit) {
        this.renewalCycleUnit = renewalCycleUnit;
    }

    public void setRenewalCycleValue(String renewalCycleValue) {
        this.renewalCycleValue = renewalCycleValue;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    /**
     * The escaped form puts a backslash before the dollar sign, giving \$15.5 rather than $15.5
     * for a value of 1550.
     */
    public String getValueText(boolean shouldEscapeDollarSign) {
        if (!isFree()) {
            String dollarSign = shouldEscapeDollarSign ? "\\$" : "$";
            return dollarSign + getValueWithCent().toString();
        }
        // Returned for any value at or below zero, without a dollar sign.
        return AMOUNT_ZER0_TEXT;
    }

    public enum RenewalCycleUnit {
        DAYS, MONTHS, YEARS;
    }

}
