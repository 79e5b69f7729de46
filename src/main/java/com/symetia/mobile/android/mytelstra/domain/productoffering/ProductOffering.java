/*
 * Wraps one product offering and derives numbers from the first entry of its WAP description, a
 * string whose "-"-separated parts give the data amount first and the recurring cost second.
 * getStringFromWapDesc does the split, and getDataAmountValueInMB and getRecurringCostValue parse
 * the parts. ProductOfferings uses the MB value for sorting and isNonSharedDataDataPack for
 * filtering.
 */
package com.symetia.mobile.android.mytelstra.domain.productoffering;

import com.symetia.mobile.android.mytelstra.domain.usage.DataUnit;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductOffering implements Serializable {

    private ProductOfferingIdentifier identifier;

    private ProductOfferingPrice price;

    private List<String> wapDescription;

    public String getDataAmountString() {
        return getStringFromWapDesc(0);
    }

    public BigDecimal getDataAmountValueInMB() {
        final String dataAmountString = getDataAmountString();

        if (StringUtils.isNullOrEmptyOrBlank(dataAmountString)) {
            return BigDecimal.ZERO;
        }

        BigDecimal dataAmountInMB;

        // "2GB" loses its unit and becomes 2 × 1024 = 2048; any text without "GB", such as
        // "500MB", is read as MB and gives 500. Only whole numbers parse, so "1.5GB" throws
        // NumberFormatException.
        if (dataAmountString.contains(DataUnit.GB.name())) {
            final String dataAsStringWithoutGigabyte = dataAmountString.replace(DataUnit.GB.name(), "");
            final BigDecimal dataAmountInMBPerGB = BigDecimal.valueOf(1024);
            dataAmountInMB = dataAmountInMBPerGB.multiply(BigDecimal.valueOf(Integer.parseInt(dataAsStringWithoutGigabyte)));
        } else {
            final String dataAsStringWithoutMegabyte = dataAmountString.replace(DataUnit.MB.name(), "");
            dataAmountInMB = BigDecimal.valueOf(Integer.parseInt(dataAsStringWithoutMegabyte));
        }

        return dataAmountInMB;
    }

    public BigDecimal getExcessCost() {
        // Needs price to be set; call hasExcessCost first to check.
        return this.price.getExcessCost();
    }

    public ProductOfferingIdentifier getIdentifier() {
        return identifier;
    }

    public ProductOfferingPrice getPrice() {
        return price;
    }

    public String getRecurringCostString() {
        return getStringFromWapDesc(1);
    }

    public BigDecimal getRecurringCostValue() {
        final Pattern pattern = Pattern.compile("\\d+");
        final String recurringCostString = getRecurringCostString();
        final Matcher matcher = pattern.matcher(recurringCostString);

        // Takes only the first run of digits: "$30/month" gives 30 and "$29.95" gives 29, while
        // text with no digits gives zero.
        if (matcher.find()) {
            return BigDecimal.valueOf(Integer.parseInt(matcher.group()));
        }

        return BigDecimal.ZERO;
    }

    public List<String> getWapDescription() {
        return wapDescription;
    }

    public boolean hasExcessCost() {
        // True only for a strictly positive excess cost; a null price, a null cost or zero all
        // give false.
        return this.price != null && this.price.getExcessCost() != null && BigDecimal.ZERO.compareTo(this.price.getExcessCost()) < 0;
    }

    public boolean isNonSharedDataDataPack() {
        return wapDescription != null && !wapDescription.isEmpty() && getWapDescription().get(0).contains("-");
    }

    public void setPrice(final ProductOfferingPrice price) {
        this.price = price;
    }

    public void setWapDescription(final List<String> wapDescription) {
        this.wapDescription = wapDescription;
    }

    // Returns the given "-"-separated part of the first WAP description, trimmed.
    private String getStringFromWapDesc(final int part) {
        final List<String> wapDesciption = wapDescription;
        return wapDesciption.get(0).split("-")[part].trim();
    }

    public void setIdentifier(ProductOfferingIdentifier identifier) {
        this.identifier = identifier;
    }
}
