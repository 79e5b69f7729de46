/*
 * Describes whether an offer may be acted on: the eligibility type, the suggested action, a reason
 * and an eligible flag, read by Gson or built through the withEligibility factories. Its
 * predicates test either the reason alone or the pair of eligibility type and reason, and
 * MarketOffer relies on these values for its status checks and isActive.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketOfferEligibility implements Serializable {

    public static final String BROADBAND_TOP_UP_LIMIT_REACHED = "TOP_UP_LIMIT_REACHED";

    @SerializedName("action")
    private Action action;

    @SerializedName("description")
    private String description;

    @SerializedName("eligibilityType")
    private Eligibility eligibilityType;

    @SerializedName("reason")
    private Reason reason;

    /**
     * Starts as FALSE, so instances made by the factories report not eligible unless setIsEligible
     * is called.
     */
    @SerializedName("isEligible")
    private Boolean isEligible = Boolean.FALSE;

    /**
     * Leaves action, reason and description null; the reason-based predicates such as
     * topUpLimitReached then return false.
     */
    public static MarketOfferEligibility withEligibility(Eligibility eligibilityType) {
        MarketOfferEligibility eligibility = new MarketOfferEligibility();
        eligibility.eligibilityType = eligibilityType;
        return eligibility;
    }

    public static MarketOfferEligibility withEligibility(Eligibility eligibilityType, Action action) {
        MarketOfferEligibility eligibility = new MarketOfferEligibility();
        eligibility.eligibilityType = eligibilityType;
        eligibility.action = action;
        return eligibility;
    }

    /**
     * Builds on the two-argument factory, then adds the reason; no factory sets the description.
     */
    public static MarketOfferEligibility withEligibility(Eligibility eligibilityType, Action action, Reason reason) {
        MarketOfferEligibility eligibility = withEligibility(eligibilityType, action);
        eligibility.reason = reason;
        return eligibility;
    }

    public Action getAction() {
        return action;
    }

    public String getDescription() {
        return description;
    }

    public Eligibility getEligibilityType() {
        return eligibilityType;
    }

    public Reason getReason() {
        return reason;
    }

    public boolean isActivationPending() {
        return getReason() == Reason.IN_FLIGHT_ACTIVATION_FOUND;
    }

    public boolean isDeactivationPending() {
        return getReason() == Reason.IN_FLIGHT_DEACTIVATION_FOUND;
    }

    /**
     * Returns the boxed flag as stored, which is null if setIsEligible was given null.
     */
    public Boolean isEligible() {
        return isEligible;}

    public void setIsEligible(Boolean eligible) {
        this.isEligible = eligible;
    }

    /**
     * Each of these three checks needs eligibility type ELIGIBLE plus one specific reason; the
     * reason alone is not enough.
     */
    public boolean isPomBtlPlan() {
        return eligibilityType == Eligibility.ELIGIBLE &&
                getReason() == Reason.ONE_OFF;
    }

    public boolean isPomEligible() {
        return eligibilityType == Eligibility.ELIGIBLE &&
                getReason() == Reason.EXCESS_SHAPING_ELIGIBLE;
    }

    public boolean isPomEligibleAndLocked() {
        return eligibilityType == Eligibility.ELIGIBLE &&
                getReason() == Reason.EXCESS_SHAPING_LOCKED;
    }

    public boolean topUpLimitReached() {
        return reason == Reason.TOP_UP_LIMIT_REACHED;
    }

    /**
     * Hides an offer only when it is NOT_ELIGIBLE for one of the two listed reasons; NOT_ELIGIBLE
     * with SUSPENDED_MOBILE_SERVICE, or any other type such as ELIGIBLE, still displays.
     */
    public boolean isEligibleToDisplay() {
        return !((eligibilityType == Eligibility.NOT_ELIGIBLE) &&
                (reason == Reason.OFFER_NOT_APPLICABLE_FOR_SIM_PLAN_TYPE
                        || reason == Reason.NOT_ELIGIBLE_SERVICE));
    }

    public enum Action {
        CREATE,
        CANCEL,
        UPGRADE,
        DOWNGRADE
    }

    public enum Eligibility {
        ELIGIBLE,
        NOT_ELIGIBLE,
        PENDING_ACTIVATION,
        PENDING_CANCELLATION,
        ALREADY_SUBSCRIBED,
        MULTIPLE_COMPATIBLE_SERVICE,
        ALLOWED_LIMIT_EXCEEDED,
        ASSET_INCOMPATIBLE
    }

    /**
     * Read on its own by topUpLimitReached and the pending checks, and paired with the eligibility
     * type in the other predicates.
     */
    public enum Reason {
        ELIGIBLE,
        IN_FLIGHT_ORDER_CREATE_FOUND,
        IN_FLIGHT_ORDER_CANCEL_FOUND,
        MULTIPLE_CANCEL_OR_DOWNGRADE_NOT_ALLOWED_PER_BILL_CYCLE,
        PENDING_CREATE_ORDER_ASSET_NOT_AVAILABLE_IN_DDC,
        PENDING_CANCEL_ORDER_ASSET_STILL_ACTIVE_IN_DDC,
        PENDING_UPGRADE_ORDER_ASSET_NOT_ACTIVE_IN_DDC,
        PENDING_DOWNGRADE_ORDER_ASSET_NOT_ACTIVE_IN_DDC,
        IN_FLIGHT_ORDER_UPGRADE_FOUND,
        IN_FLIGHT_ORDER_DOWNGRADE_FOUND,
        OFFER_NOT_APPLICABLE_FOR_SIM_PLAN_TYPE,
        SUSPENDED_MOBILE_SERVICE,
        TOP_UP_LIMIT_REACHED,
        IN_FLIGHT_ORDER_FOUND,
        ALREADY_DOWNGRADE_IN_BILLCYCLE,
        ALREADY_CANCEL_IN_BILLCYCLE,
        ACCOUNT_IS_SUSPENDED,
        IN_CREDIT_MANAGEMENT,
        NOT_ELIGIBLE_SERVICE,
        IN_FLIGHT_ACTIVATION_FOUND,
        IN_FLIGHT_DEACTIVATION_FOUND,
        PENDING_ACTIVATION,
        PENDING_CANCELLATION,
        EXCESS_SHAPING_ELIGIBLE,
        EXCESS_SHAPING_LOCKED,
        ONE_OFF
    }
}
