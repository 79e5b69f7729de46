/*
 * Carries redemption details parsed by Gson: eligibility, an earliest and a latest redemption
 * date, months remaining, early termination charges, a recommendation and a charges string. Most
 * accessors return their field directly. getMroContractQuote instead walks the termination
 * charges' quotes to find the first one whose contract type is MRO.
 */
package com.symetia.mobile.android.mytelstra.domain.nptf;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.account.ContractQuote;
import com.symetia.mobile.android.mytelstra.domain.account.EarlyTerminationCharges;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceContract;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class NptfRedemptionDetails implements Serializable {

    private static final long serialVersionUID = 4639205815413227001L;

    /**
     * Parsing into Date depends on the date format configured on the Gson instance that reads this
     * object.
     */
    @SerializedName("latestNPTFRedemptionDate")
    private Date latestNPTFRedemptionDate;

    @SerializedName("earliestNPTFRedemptionDate")
    private Date earliestNPTFRedemptionDate;

    /**
     * If the key is absent from the JSON, this keeps the primitive default of false.
     */
    @SerializedName("isEligible")
    private boolean isEligible;

    /**
     * If the key is absent, this stays 0, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("monthsRemaining")
    private int monthsRemaining;

    @SerializedName("earlyTerminationCharges")
    private EarlyTerminationCharges earlyTerminationCharges;

    @SerializedName("recommendations")
    private RecommendationsType recommendations;

    @SerializedName("redemptionCharges")
    private String redemptionCharges;

    /**
     * @return the earliestNPTFRedemptionDate
     */
    public Date getEarliestNPTFRedemptionDate() {
        return earliestNPTFRedemptionDate;
    }

    /**
     * @return the earlyTerminationCharges
     */
    public EarlyTerminationCharges getEarlyTerminationCharges() {
        return earlyTerminationCharges;
    }

    /**
     * @return the latestNPTFRedemptionDate
     */
    public Date getLatestNPTFRedemptionDate() {
        return latestNPTFRedemptionDate;
    }

    /**
     * @return the monthsRemaining
     */
    public int getMonthsRemaining() {
        return monthsRemaining;
    }

    /**
     * @return the first MRO contract quote, or null if there is none
     */
    public ContractQuote getMroContractQuote() {
        // A null charges object and a null quote list both return null rather than throwing; an
        // empty list skips the loop and also returns null.
        List<ContractQuote> quotes = earlyTerminationCharges == null ? null : earlyTerminationCharges.getQuotes();
        if (quotes == null) {
            return null;
        }
        // Returns the first match in list order, so if the list holds two MRO quotes, the second
        // is never returned. Each quote's getContract() must be non-null, or the type check throws
        // a NullPointerException.
        for (ContractQuote contractQuote : quotes) {
            if (ServiceContract.ContractType.MRO == contractQuote.getContract().getType()) {
                return contractQuote;
            }
        }
        return null;
    }

    /**
     * @return the recommendations
     */
    public RecommendationsType getRecommendations() {
        return recommendations;
    }

    /**
     * @return the redemptionCharges
     */
    public String getRedemptionCharges() {
        return redemptionCharges;
    }

    /**
     * @return the isEligible
     */
    public boolean isEligible() {
        return isEligible;
    }

    public enum RecommendationsType {
        REDEEM, RECONTRACT
    }
}
