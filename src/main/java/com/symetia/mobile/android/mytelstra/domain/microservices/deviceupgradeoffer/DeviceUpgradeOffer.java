/*
 * Holds one device upgrade offer that Gson reads from JSON through the @SerializedName keys, and
 * answers questions about it. isEligible, isFeesValid and isOfferRedeemablePeriodValid test the
 * nested parts, while getStartDate, getEndDate and getFeesAmount dereference those same parts
 * without checks. Each of those getters therefore needs its matching check to have passed first.
 * The two promotion checks scan the promotions list for one of two fixed codes.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.deviceupgradeoffer;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.microservices.offers.Eligibility;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import app.analytics.KeyProvider;

public class DeviceUpgradeOffer implements Serializable {

    /**
     * Both constants are compared with equals, so case matters, against Promotion codes in
     * isFreeUpgradePromotion and isEarlyUpgradePromotion.
     */
    public static final String FREE_UPGRADE_PROMOTION_CODE = "LEASE_REDEMPTION_DISC";
    public static final String EARLY_UPGRADE_PROMOTION_CODE = "MOBILE_EARLY_REDEMPTION";
    private static final long serialVersionUID = 5963382904491868217L;
    @SerializedName("code")
    private String code;
    @SerializedName("name")
    private String name;
    @SerializedName("offerRedeemablePeriod")
    private OfferRedeemablePeriod offerRedeemablePeriod;
    @SerializedName("eligibility")
    private Eligibility eligibility;
    @SerializedName("fees")
    private Fees fees;
    @SerializedName("promotions")
    private List<Promotion>promotions;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Eligibility getEligibility() {
        return eligibility;
    }

    public void setEligibility(Eligibility eligibility) {
        this.eligibility = eligibility;
    }

    public void setFees(Fees fees) {
        this.fees = fees;
    }

    /**
     * Needs a non-null offerRedeemablePeriod; isOfferRedeemablePeriodValid tests that and also
     * that both dates are set.
     */
    public Date getEndDate() {
        return offerRedeemablePeriod.getEndDate();
    }

    public Date getStartDate() {
        return offerRedeemablePeriod.getStartDate();
    }

    /**
     * The flag and the reason must both agree. With the flag true, reason "eligible" passes
     * through equalsIgnoreCase, while "INELIGIBLE" or a null reason gives false.
     */
    public boolean isEligible() {
        return eligibility != null && eligibility.isEligible() && "ELIGIBLE".equalsIgnoreCase(eligibility.getReason());
    }

    /**
     * True only when a fees object exists, its redemption list is not reported empty, and a "Good
     * Working Order" entry is present, which is exactly what getFeesAmount dereferences.
     */
    public boolean isFeesValid() {
        return fees != null && !KeyProvider.isCollectionEmpty(fees.getRedemption())
                && fees.getGoodWorkingConditionFee() != null;
    }

    public boolean isOfferRedeemablePeriodValid() {
        return offerRedeemablePeriod != null && offerRedeemablePeriod.getStartDate() != null
                && offerRedeemablePeriod.getEndDate() != null;
    }

    public void setPromotions(List<Promotion> promotions) {
        this.promotions = promotions;
    }

    public boolean isFreeUpgradePromotion() {
        if (KeyProvider.isCollectionEmpty(promotions)) {
            return false;
        }
        // Returns on the first matching code, so duplicates don't matter; with the constant on the
        // left, a promotion with a null code simply fails the match.
        for (Promotion promotion: promotions) {
            if (FREE_UPGRADE_PROMOTION_CODE.equals(promotion.getCode())) {
                return true;
            }
        }
        return false;
    }
    public boolean isEarlyUpgradePromotion() {
        if (KeyProvider.isCollectionEmpty(promotions)) {
            return false;
        }
        for (Promotion promotion: promotions) {
            if (EARLY_UPGRADE_PROMOTION_CODE.equals(promotion.getCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Requires isFeesValid to be true; the amount comes back as the raw JSON string, unparsed.
     */
    public String getFeesAmount() {
        return fees.getGoodWorkingConditionFee().getAmount();
    }
}
