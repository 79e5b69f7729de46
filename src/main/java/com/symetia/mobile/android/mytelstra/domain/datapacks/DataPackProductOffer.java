/*
 * Models a data pack offer and pulls its allowance, price and frequency out of the offer name. The
 * name is read as an allowance, a hyphen, one more character, a price, a space and a frequency,
 * such as "1GB - $10 per month". Each name-derived getter finds the hyphen or the first unit code
 * and cuts substrings around it, returning "" when the name is null or the marker is missing.
 * SORT_BY_PRICE_COMPARATOR builds on getPriceFromName, while equals and hashCode look only at the
 * name. The action comes from the first entry of productOfferingActions, checked against
 * DataPackAction.
 */
package com.symetia.mobile.android.mytelstra.domain.datapacks;

import com.symetia.mobile.android.mytelstra.domain.usage.DataUnit;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;
import java.util.Comparator;

public class DataPackProductOffer implements Serializable {
    /**
     * Sorts ascending by the number after the first '$' in getPriceFromName; "$10" gives 10.0 and
     * "$5.50" gives 5.5. A price with no '$', or text that Float cannot parse, maps to -1, so such
     * offers sort ahead of every priced one.
     */
    public static Comparator<DataPackProductOffer> SORT_BY_PRICE_COMPARATOR = new Comparator<DataPackProductOffer>() {
        @Override
        public int compare(DataPackProductOffer lhs, DataPackProductOffer rhs) {
            return Float.compare(getPrice(lhs), getPrice(rhs));
        }

        private float getPrice(DataPackProductOffer dataPackProductOffer) {
            String name = dataPackProductOffer.getPriceFromName();
            int index = name == null ? -1 : name.indexOf('$');
            if (index >= 0) {
                String price = name.substring(index + 1);
                return safeConvertToFloat(price);
            } else {
                return -1;
            }
        }

        private float safeConvertToFloat(String price) {
            try {
                return Float.valueOf(price);
            } catch (NumberFormatException e) {
                return  -1;
            }
        }
    };

    private static final String SEPARATOR = "-";
    private static final String SPACE = " ";
    private ProductOfferPrice price;
    private String offerName;
    /**
     * Offers start eligible until setEligibility(false) is called.
     */
    private boolean eligibility = true;
    private ProductOfferIdentifier identifier;
    private ProductOfferType offerType;
    private String [] productOfferingActions;

    private int getIndexOfSeparator(){
        if (null == offerName) {
            return -1;
        }
        return offerName.indexOf(SEPARATOR);
    }

    /**
     * Checks GB, then MB, then KB, and returns the index of the first of these that occurs at all.
     * In "500MB or 1GB", GB wins at index 10 even though MB appears earlier.
     */
    private int getUnitLocation(){
        if (null == offerName) {
            return -1;
        }
        if (offerName.contains(DataUnit.GB.name())) {
            return offerName.indexOf(DataUnit.GB.name());
        } else if(offerName.contains(DataUnit.MB.name())) {
            return offerName.indexOf(DataUnit.MB.name());
        } else if(offerName.contains(DataUnit.KB.name())) {
            return offerName.indexOf(DataUnit.KB.name());
        }
        return -1;
    }

    @Override
    public boolean equals(Object another) {
        if (this == another) {
            return true;
        } else if (null == another || getClass() != another.getClass()) {
            return false;
        } else {
            DataPackProductOffer dataPackProductOffer = (DataPackProductOffer) another;
            Object dataPackName = dataPackProductOffer.offerName;
            // True when both names are null or the two names are equal strings; price, type and
            // every other field are ignored.
            return !(null != this.offerName ? !this.offerName.equals(dataPackName) : null != dataPackName);
        }
    }

    public String getDataAllowance(){
        int location = getUnitLocation();
        if (location == -1){
            return "";
        } else{
            // Unit codes are two characters, so location+2 keeps the unit. "1GB - $10 per month"
            // gives "1GB"; getDataAllowanceValue gives "1" and getDataAllowanceUnit gives "GB".
            return offerName.substring(0, location+2);
        }
    }

    /**
     * Only the first action counts. {"CANCEL", "PURCHASE"} yields "CANCEL", but {"FOO",
     * "PURCHASE"} yields null, because later entries are never checked. A null or empty array also
     * gives null.
     */
    public String getDataPackAction() {

        String action = null;

        if (null != productOfferingActions && productOfferingActions.length > 0) {
            if (DataPackAction.isValidAction(productOfferingActions[0])) {
                action = productOfferingActions[0];
            }
        }

        return action;
    }

    public String getDataAllowanceUnit(){
        int location = getUnitLocation();
        if (location == -1){
            return "";
        } else{
            return offerName.substring(location, location+ 2);
        }
    }

    public String getDataAllowanceValue(){
        int location = getUnitLocation();
        if (location == -1){
            return "";
        } else{
            return offerName.substring(0, location);
        }
    }

    public String getFrequencyFromName(){
        int location = getIndexOfSeparator();
        if (location != -1){
            // location+2 skips the hyphen and the character after it. For "1GB - $10 per month",
            // temp is "$10 per month", and the text after its first space, "per month", is
            // returned.
            String temp = offerName.substring(location+2);
            int spaceIndex = temp.indexOf(SPACE);
            String frequency = temp.substring(spaceIndex +1, temp.length());
            return frequency;
        }
        return "";
    }

    public ProductOfferIdentifier getIdentifier() {
        return identifier;
    }

    public String getOfferName() {
        return offerName;
    }

    public ProductOfferType getOfferType() {
        return offerType;
    }

    public ProductOfferPrice getPrice() {
        return price;
    }

    public String getPriceFromName(){
        int location = getIndexOfSeparator();
        if (location > -1){
            String temp = offerName.substring(location+2);
            int spaceIndex = temp.indexOf(SPACE);
            // spaceIndex > 0 needs at least one character before the space, so "$10 per month"
            // gives "$10", while a remainder with no space gives "".
            if (spaceIndex > 0) {
                String dollarAmountString = temp.substring(0, spaceIndex);
                return dollarAmountString;
            }
        }
        return "";
    }

    public String getPriceSummary() {
        int location = getIndexOfSeparator();
        if (location != -1){
            return offerName.substring(location+2);
        }
        return "";
    }

    public boolean hasValidValuesInName(){
        // Needs all three parts, so a name that lacks a unit code, a hyphen or a price fails.
        return !StringUtils.isNullOrEmptyOrBlank(getDataAllowance())
                && !StringUtils.isNullOrEmptyOrBlank(getPriceFromName())
                && !StringUtils.isNullOrEmptyOrBlank(getFrequencyFromName());
    }

    @Override
    public int hashCode() {
        // Hashes the name to match equals; with a null name it falls back to Object's identity
        // hash.
        if (null != this.offerName) {
            return this.offerName.hashCode();
        }
        return super.hashCode();
    }

    public boolean isEligible() {
        return eligibility;
    }

    public void setEligibility(boolean eligibility) {
        this.eligibility = eligibility;
    }

    public void setIdentifier(ProductOfferIdentifier identifier) {
        this.identifier = identifier;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferType(ProductOfferType offerType) {
        this.offerType = offerType;
    }

    public void setPrice(ProductOfferPrice price) {
        this.price = price;
    }

    public void setProductOfferingActions(String[] productOfferingActions) {
        this.productOfferingActions = productOfferingActions;
    }

}
