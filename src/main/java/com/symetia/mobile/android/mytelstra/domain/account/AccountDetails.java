package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;

import java.util.List;

/**
 * Holds an account's details as delivered in JSON, including its AccountBillDetails, payment
 * profiles and display flags, plus the update time and cache flag inherited from
 * BaseCachedResponse. Flag fields have initial values that Gson keeps when a key is absent, and
 * the shouldShow methods also treat an explicit JSON null as true. isValid walks down into the
 * bill details and balance summary, so callers can check it before reading those nested objects.
 */
public class AccountDetails extends BaseCachedResponse {

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("accountType")
    private String accountType;

    @SerializedName("accountBillDetails")
    private AccountBillDetails billDetails;

    @SerializedName("billEmailAddress")
    private String billEmailAddress;

    @SerializedName("billType")
    private BillType billType;

    @SerializedName("inCollection")
    private Boolean inCollection;

    @SerializedName("legalDescriptions")
    private List<LegalDescription> legalDescriptions;

    @SerializedName("paymentProfiles")
    private List<PaymentProfile> paymentProfiles;

    @SerializedName("showPdfBills")
    private Boolean showPdfBills = Boolean.TRUE;

    /**
     * This copies the initial TRUE of showPdfBills and does not follow it. If Gson sets a field to
     * JSON null, the shouldShow methods treat it as the initial TRUE.
     */
    @SerializedName("showSwitchToEmailBill")
    private Boolean showSwitchToEmailBill = showPdfBills;

    @SerializedName("eligibleForRAPStatus")
    private Boolean eligibleForRAPStatus = Boolean.FALSE;

    /**
     * Copies the initial FALSE of eligibleForRAPStatus at construction; later changes to either
     * field are not shared.
     */
    @SerializedName("newRapEligibility")
    private Boolean isNewRapEligibility = eligibleForRAPStatus;

    /**
     * Private here, unlike in Account, so only the direct-debit checks below use it.
     */
    private boolean hasPaymentProfiles() {
        return paymentProfiles != null && !paymentProfiles.isEmpty();
    }

    public String getAccountId() {
        return accountId;
    }

    public String getAccountType() {
        return accountType;
    }

    public AccountBillDetails getBillDetails() {
        return billDetails;
    }

    public String getBillEmailAddress() {
        return billEmailAddress;
    }

    public BillType getBillType() {
        return billType;
    }

    public List<LegalDescription> getLegalDescriptions() {
        return legalDescriptions;
    }

    public List<PaymentProfile> getPaymentProfiles() {
        return paymentProfiles;
    }

    /**
     * Null-safe at each level: missing bill details and a missing list both give false.
     */
    public boolean hasBills() {
        return getBillDetails() != null && getBillDetails().getBills() != null && !getBillDetails().getBills().isEmpty();
    }

    public boolean hasDirectDebitSetup() {
        if (!hasPaymentProfiles()) {
            return false;
        }
        for (PaymentProfile paymentProfile : getPaymentProfiles()) {
            if (paymentProfile.hasDirectDebitType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like hasDirectDebitSetup, but asks each profile whether its direct debit type is automatic;
     * the first match returns true.
     */
    public boolean isDirectDebitTypeAuto() {
        if (!hasPaymentProfiles()) {
            return false;
        }
        for (PaymentProfile paymentProfile : getPaymentProfiles()) {
            if (paymentProfile.isDirectDebitTypeAuto()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the boxed value, which can be null if the JSON sets the key to null.
     */
    public Boolean isEligibleForRAPStatus() {
        return eligibleForRAPStatus;
    }

    /**
     * Returns <code>false</code> when inCollection was absent.
     */
    public boolean isInCollection() {
        return Boolean.TRUE.equals(inCollection);
    }

    /**
     * Whether the latest PDF bill is available.
     *
     * @return <code>false</code> when there are no bill details
     */
    public boolean isLatestTbPDFBillAvailable() {
        return billDetails != null && billDetails.isLatestBillAvailable();
    }

    public Boolean isNewRapEligible() {
        return isNewRapEligibility;
    }

    /**
     * Validates the account details and the objects they require.
     *
     * @return <code>true</code> if valid; <code>false</code> otherwise
     */
    public boolean isValid() {
        // The checks run from outer to inner objects, so each later check can call getters on the
        // objects the earlier ones proved non-null.
        if (accountId == null) {
            return false;
        }
        if (getBillDetails() == null) {
            return false;
        }
        if (getBillDetails().getAccountBalanceSummary() == null) {
            return false;
        }
        // A missing due date is only an error when the summary says the date should be shown; this
        // unboxes that flag.
        if (getBillDetails().getAccountBalanceSummary().getBillDueDate() == null
                && getBillDetails().getAccountBalanceSummary().getShowBillDueDate()) {
            return false;
        }
        // With bills present, the last bill must carry an id and the total balance must be set;
        // without bills neither is required.
        if (hasBills()) {
            boolean b = getBillDetails().getLastBill() == null || !getBillDetails().getLastBill().isValidBillId();
            if (b) {
                return false;
            }
            b = getBillDetails().getAccountBalanceSummary().getTotalBalance() == null;
            if (b) {
                return false;
            }
        }
        return true;
    }

    /**
     * Absent or null both mean show; only an explicit false hides it.
     */
    public boolean shouldShowPdfBillInfo() {
        return showPdfBills == null || showPdfBills;
    }

    public boolean shouldShowSwitchToEmailBill() {
        return showSwitchToEmailBill == null || showSwitchToEmailBill;
    }

}
