/*
 * Describes whether one action may be taken on an offer: Gson fills the action, the isEligible
 * flag and a reason code from JSON. The public constants are the action and reason strings that
 * callers, such as Offer's status checks, compare against action and reason, which Offer does with
 * equalsIgnoreCase. Offer reads only the first Eligibility in its list, so the order the service
 * returns matters.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.offers;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Eligibility implements Serializable
{
    private static final long serialVersionUID = 4261977915724201802L;

    /**
     * Action values: in Offer, CREATE marks an available offer, CANCEL an active one, and VIEW
     * combined with an auto-bestowed category an applied one.
     */
    public static final String VIEW = "VIEW";
    public static final String CREATE = "CREATE";
    public static final String CANCEL = "CANCEL";
    public static final String DOWNGRADE = "DOWNGRADE";
    public static final String UPGRADE = "UPGRADE";

    /**
     * Reason codes; ELIGIBLE is the only reason Offer.isEligible accepts, and the suspended or
     * inactive reasons drive Offer.isAbpInEligible.
     */
    public static final String ELIGIBLE = "ELIGIBLE";
    public static final String SERVICE_IS_SUSPENDED = "SERVICE_IS_SUSPENDED";
    public static final String SERVICE_IS_INACTIVE = "SERVICE_IS_INACTIVE";
    public static final String SERVICE_TEMPORARY_SUSPEND = "SERVICE_TEMPORARY_SUSPEND";
    public static final String SERVICE_TEMPORARY_DISCONNECT = "SERVICE_TEMPORARY_DISCONNECT";
    public static final String ACCOUNT_IS_SUSPENDED = "ACCOUNT_IS_SUSPENDED";
    public static final String NOT_ELIGIBLE_PLAN = "NOT_ELIGIBLE_PLAN";
    public static final String DAYPASS_NOT_ACTIVE = "DAYPASS_NOT_ACTIVE";
    public static final String NOT_ELIGIBLE_SERVICE = "NOT_ELIGIBLE_SERVICE";
    public static final String SERVICE_DEACTIVATED = "SERVICE_DEACTIVATED";
    public static final String INCOMPATIBLE_PLAN = "INCOMPATIBLE_PLAN";
    public static final String ACCOUNT_IS_INACTIVE = "ACCOUNT_IS_INACTIVE";
    public static final String RELATED_OFFER_IS_APPLIED = "RELATED_OFFER_IS_APPLIED";
    public static final String ALTERNATE_BARRED = "ALTERNATE_BARRED";
    public static final String NORMAL_BARRED = "NORMAL_BARRED";
    public static final String IR_BARRED = "IR_BARRED";
    public static final String X_DAYS_WAIT_FOR_NEXT_CHANGE = "X_DAYS_WAIT_FOR_NEXT_CHANGE";
    public static final String IN_CREDIT_MANAGEMENT = "IN_CREDIT_MANAGEMENT";
    public static final String IMMATURE_LEASE_CONTRACT = "IMMATURE_LEASE_CONTRACT";
    public static final String CUSTOMER_ON_DPC_GMS_PLAN = "CUSTOMER_ON_DPC_GMS_PLAN";
    public static final String LEASE_CONTRACT_EXCEEDED = "LEASE_CONTRACT_EXCEEDED";
    public static final String CONTRACT_EXCEEDED_30MONTHS = "CONTRACT_EXCEEDED_30MONTHS";
    public static final String CANNOT_PURCHASE_BELOW_THE_LINE_OFFER = "CANNOT_PURCHASE_BELOW_THE_LINE_OFFER";
    public static final String ACTIVE_PREMIUM_PLAN = "ACTIVE_PREMIUM_PLAN";
    public static final String ACTIVE_WORK_TRAVEL_PASS = "ACTIVE_WORK_TRAVEL_PASS";
    public static final String BEYONCE_PLAN_ALREADY_CHANGED = "BEYONCE_PLAN_ALREADY_CHANGED";
    /**
     * These four are mixed case, unlike the codes above, so any comparison made with plain equals
     * must match that casing exactly.
     */
    public static final String LIST = "List";
    public static final String UNLIST = "Unlist";
    public static final String HIDE_CALLER_ID = "Hide_Caller_Id";
    public static final String SHOW_CALLER_ID = "Show_Caller_Id";

    /**
     * The action
     */
    @SerializedName("action")
    private String action;
    /**
     * The isEligible
     */
    @SerializedName("isEligible")
    private boolean isEligible;
    /**
     * The reason
     */
    @SerializedName("reason")
    private String reason;

    /**
     * @return The action
     */
    public String getAction ()
    {
        return action;
    }

    /**
     * @param action The action
     */
    public void setAction (String action)
    {
        this.action = action;
    }

    /**
     * @return The isEligible
     */
    public boolean isEligible ()
    {
        // False both when the service said false and when the isEligible key was missing, since
        // Gson leaves a boolean at its default.
        return isEligible;
    }

    /**
     * @param isEligible The isEligible
     */
    public void setEligible (boolean isEligible)
    {
        this.isEligible = isEligible;
    }

    /**
     * @return The reason
     */
    public String getReason ()
    {
        // May be null when the key is missing; comparing a constant with equalsIgnoreCase against
        // it then returns false instead of throwing.
        return reason;
    }

    /**
     * @param reason The reason
     */
    public void setReason (String reason)
    {
        this.reason = reason;
    }
}
