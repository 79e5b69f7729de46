/*
 * Models a purchasable offer as mapped by Gson, with its type, prices, eligibility and free-form
 * attributes. Type questions such as isDataPack go to the MarketOfferType held in offerType and
 * answer false when it is null, while status questions such as isEligible all go through
 * checkStatus against the eligibility type. Two getters read numeric counters out of the attribute
 * list by name, and only for the matching offer type. Offers sort by the value of their first
 * price through compareTo.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.service.Attribute;

import java.io.Serializable;
import java.util.List;

import app.analytics.KeyProvider;

public class MarketOffer implements Serializable, Comparable {

    /**
     * Attribute name matched case-insensitively by getBroadbandTopUpsRemaining to read the
     * remaining activation count.
     */
    public static final String BROADBAND_TOP_UP_REMAINING_ACTIVATIONS_ATTRIBUTE_NAME = "REMAINING_ACTIVATIONS";
    /**
     * Attribute name matched case-insensitively by getExcessShapingLockRemainingDays.
     */
    public static final String EXCESS_SHAPING_LOCK_REMAINING_DAYS = "Excess Shaping Lock Remaining Days";
    public final static String OFFER_TYPE_RCS = "symetia-messaging-voicemail";
    private static final long serialVersionUID = 91958411491773025l;

    @SerializedName("offerType")
    private MarketOfferType offerType;

    /**
     * Package-visible, so compareTo can read the other offer's list directly; only its first
     * element takes part in ordering.
     */
    @SerializedName("prices")
    List<MarketPrice> prices;

    @SerializedName("offerName")
    private String offerName;

    @SerializedName("offerDescription")
    private String offerDescription;

    @SerializedName("productIdentifiers")
    private List<ProductIdentifiers> productIdentifiers;

    @SerializedName("productIdentifier")
    private MarketOfferIdentifier productIdentifier;

    @SerializedName("compatibleServiceProductIdentifier")
    private MarketOfferIdentifier compatibleServiceProductIdentifier;

    @SerializedName("eligibility")
    private MarketOfferEligibility eligibility;

    @SerializedName("dataAllowance")
    private DataAllowance dataAllowance;

    @SerializedName("duration")
    private Duration duration;

    /**
     * Name and value pairs searched by the two attribute getters; values stay strings and are
     * parsed on each read.
     */
    @SerializedName("offerAttributes")
    List<Attribute> offerAttributes;

    @SerializedName("displayAttribute")
    private DisplayAttribute displayAttribute;

    @SerializedName("price")
    private MarketPrice price;

    @SerializedName("effectivePrice")
    private MarketPrice effectivePrice;

    @SerializedName("serviceId")
    private String serviceId;

    /**
     * Returns the first parsable value of a matching attribute, or 0 when the offer is not a
     * broadband top-up, has no attributes or no match parses. For attributes
     * REMAINING_ACTIVATIONS=x then remaining_activations=3, the first fails to parse, the loop
     * goes on and 3 is returned.
     */
    public int getBroadbandTopUpsRemaining() {
        String broadbandTopUpsRemaining = "0";
        if (isBroadbandTopUp() && getOfferAttributes() != null && !getOfferAttributes().isEmpty()) {
            for (Attribute attribute : getOfferAttributes()) {
                if (BROADBAND_TOP_UP_REMAINING_ACTIVATIONS_ATTRIBUTE_NAME.equalsIgnoreCase(attribute.getName())) {
                    broadbandTopUpsRemaining = attribute.getValue();
                    try {
                        return new Integer(broadbandTopUpsRemaining);
                    } catch (Exception e) {
                        // not a number; keep looking at the remaining attributes
                    }
                }
            }
        }

        return 0;
    }

    public MarketOfferIdentifier getCompatibleServiceProductIdentifier() {
        return compatibleServiceProductIdentifier;
    }

    public DataAllowance getDataAllowance() {
        return dataAllowance;
    }

    public DisplayAttribute getDisplayAttribute() {
        return displayAttribute;
    }

    public Duration getDuration() {
        return duration;
    }

    public MarketPrice getEffectivePrice() {
        return effectivePrice;
    }

    public MarketOfferEligibility getEligibility() {
        return eligibility;
    }

    /**
     * Reads only when isPomOffer holds and KeyProvider.isCollectionEmpty reports attributes; the
     * first matching attribute wins and later ones are ignored. Unlike
     * getBroadbandTopUpsRemaining, a value that Integer.parseInt rejects raises
     * NumberFormatException instead of being skipped.
     */
    public int getExcessShapingLockRemainingDays() {
        int days = 0;
        if (isPomOffer() && !KeyProvider.isCollectionEmpty(offerAttributes)) {
            for (Attribute attribute : offerAttributes) {
                if (EXCESS_SHAPING_LOCK_REMAINING_DAYS.equalsIgnoreCase(attribute.getName())) {
                    days = Integer.parseInt(attribute.getValue());
                    break;
                }
            }
        }
        return days;
    }

    public List<Attribute> getOfferAttributes() {
        return offerAttributes;
    }

    public String getOfferDescription() {
        return offerDescription;
    }

    public String getOfferName() {
        return offerName;
    }

    public MarketOfferType getOfferType() {
        return offerType;
    }

    public MarketPrice getPrice() {
        return price;
    }

    public List<MarketPrice> getPrices() {
        return prices;
    }

    public MarketOfferIdentifier getProductIdentifier() {
        return productIdentifier;
    }

    public List<ProductIdentifiers> getProductIdentifiers() {
        return productIdentifiers;
    }

    public String getServiceId() { return serviceId; }

    /**
     * True only when the eligibility flag is set, the reason is ELIGIBLE and the offered action is
     * CANCEL; an eligible offer whose action is CREATE is not active. Expects the eligibility, its
     * flag and its reason to be non-null when called.
     */
    public boolean isActive() {
        if (getEligibility().isEligible()
                && getEligibility().getReason().equals(MarketOfferEligibility.Reason.ELIGIBLE)) {
            return getEligibility().getAction().equals(MarketOfferEligibility.Action.CANCEL);
        }
        return false;
    }

    /**
     * Each status check in this class compares the eligibility type through checkStatus, so it
     * returns false when no eligibility was set.
     */
    public boolean isAllowedLimitExceeded() {
        return checkStatus(MarketOfferEligibility.Eligibility.ALLOWED_LIMIT_EXCEEDED);
    }

    public boolean isAlreadySubscribed() {
        return checkStatus(MarketOfferEligibility.Eligibility.ALREADY_SUBSCRIBED);
    }

    /**
     * Like each offer-type check in this class, it returns false when offerType is null and
     * otherwise asks MarketOfferType.
     */
    public boolean isAppleMusic() {
        return offerType != null && offerType.isAppleMusic();
    }

    public boolean isBlockCharging() {
        return offerType != null && offerType.isBlockCharging();
    }

    public boolean isBroadbandTopUp() {
        return offerType != null && offerType.isBroadbandTopUp();
    }

    public boolean isDataPack() {
        return offerType != null && offerType.isDataPack();
    }

    public boolean isEligible() {
        return checkStatus(MarketOfferEligibility.Eligibility.ELIGIBLE);
    }

    public boolean isInternationalRoaming() {
        return offerType != null && offerType.isInternationalRoaming();
    }

    public boolean isMediaProduct() {
        return offerType != null && offerType.isMediaProduct();
    }

    public boolean isMultipleCompatibleService() {
        return checkStatus(MarketOfferEligibility.Eligibility.MULTIPLE_COMPATIBLE_SERVICE);
    }

    public boolean isNotEligible() {
        return checkStatus(MarketOfferEligibility.Eligibility.NOT_ELIGIBLE);
    }

    public boolean isPendingActivation() {
        return checkStatus(MarketOfferEligibility.Eligibility.PENDING_ACTIVATION);
    }

    public boolean isPendingCancelation() {
        return checkStatus(MarketOfferEligibility.Eligibility.PENDING_CANCELLATION);
    }

    public boolean isPomOffer() {
        return offerType != null && offerType.isPeaceOfMind();
    }

    public boolean isTSafe() {
        return offerType != null && offerType.isTSafe();
    }
    public boolean isSymetiaAir() {
        return offerType != null && offerType.isSymetiaAir();
    }

    public void setCompatibleServiceProductIdentifier(MarketOfferIdentifier compatibleServiceProductIdentifier) {
        this.compatibleServiceProductIdentifier = compatibleServiceProductIdentifier;
    }

    public void setDataAllowance(DataAllowance dataAllowance) {
        this.dataAllowance = dataAllowance;
    }

    public void setDisplayAttribute(DisplayAttribute displayAttribute) {
        this.displayAttribute = displayAttribute;
    }

    public void setDuration(Duration duration) {
        this.duration = duration;
    }

    public void setEffectivePrice(MarketPrice effectivePrice) {
        this.effectivePrice = effectivePrice;
    }

    public void setEligibility(MarketOfferEligibility eligibility) {
        this.eligibility = eligibility;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in the
     * attribute getters.
     */
    public void setOfferAttributes(List<Attribute> offerAttributes) {
        this.offerAttributes = offerAttributes;
    }

    public void setOfferDescription(String offerDescription) {
        this.offerDescription = offerDescription;
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public void setOfferType(MarketOfferType offerType) {
        this.offerType = offerType;
    }

    public void setPrice(MarketPrice price) {
        this.price = price;
    }

    public void setPrices(List<MarketPrice> prices) {
        this.prices = prices;
    }

    public void setProductIdentifier(MarketOfferIdentifier productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public void setProductIdentifiers(List<ProductIdentifiers> productIdentifiers) {
        this.productIdentifiers = productIdentifiers;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Returns false when there is no eligibility or no status to look for; otherwise compares the
     * given status with the eligibility type by equals.
     */
    protected boolean checkStatus(MarketOfferEligibility.Eligibility status) {
        return getEligibility() != null && status != null && status.equals(getEligibility().getEligibilityType());
    }

    // Orders by the first price; offers without prices compare as equal.
    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything other than a MarketOffer, since Comparable is
        // used without a type argument.
        MarketOffer that = (MarketOffer) o;
        if (KeyProvider.isCollectionEmpty(this.prices) || KeyProvider.isCollectionEmpty(that.prices)) {
            return 0;
        } else {
            // BigDecimal.compareTo ignores scale, so first prices of 5.0 and 5.00 sort as equal.
            return this.prices.get(0).getValue().compareTo(that.prices.get(0).getValue());
        }
    }


    /**
     * Each constant carries a filter key string, here mobile-postpaid, read through the public
     * filterKeys field.
     */
    public enum BusinessContextType {
        MOBILE_POSTPAID("mobile-postpaid");
        public String filterKeys;

        private BusinessContextType(String filterKeys) {
            this.filterKeys = filterKeys;
        }
    }
}
