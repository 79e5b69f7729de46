/*
 * Holds one account's identity, bill settings and payment profiles, and answers simple questions
 * about them. The collection flag is kept as the raw string it was given and read
 * case-insensitively. The direct-debit check walks the profile list only after hasPaymentProfiles
 * confirms that the list is non-null and non-empty.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class Account implements Serializable {

    private String accountId;

    private String accountType;

    private String billEmailAddress;

    private BillType billType;

    /**
     * Kept as text rather than a boolean; the initial "false" means an account whose flag was
     * never set reads as not in collection.
     */
    private String inCollection = "false";

    private List<PaymentProfile> paymentProfiles;

    public Account() {
        super();
    }

    public Account(String accountId) {
        super();
        this.accountId = accountId;
    }

    /**
     * @return the accountId
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * @return the accountType
     */
    public String getAccountType() {
        return accountType;
    }

    /**
     * @return the billEmailAddress
     */
    public String getBillEmailAddress() {
        return billEmailAddress;
    }

    /**
     * @return the billType
     */
    public BillType getBillType() {
        return billType;
    }

    public List<PaymentProfile> getPaymentProfiles() {
        return paymentProfiles;
    }

    /**
     * Returns true as soon as any profile reports a direct debit type; a null or empty list gives
     * false without looping.
     */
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

    public boolean hasPaymentProfiles() {
        return paymentProfiles != null && !paymentProfiles.isEmpty();
    }

    /**
     * Only checks that a bill type has been set, not which one it is.
     */
    public boolean isBillValid() {
        return billType != null;
    }

    /**
     * @return the inCollection
     */
    public boolean isInCollection() {
        // The literal is compared first, so a null flag yields false instead of throwing; "TRUE"
        // or "True" also count as true.
        return "true".equalsIgnoreCase(inCollection);
    }

    /**
     * @param accountId
     *        the accountId to set
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * @param accountType
     *        the accountType to set
     */
    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    /**
     * @param billEmailAddress
     *        the billEmailAddress to set
     */
    public void setBillEmailAddress(String billEmailAddress) {
        this.billEmailAddress = billEmailAddress;
    }

    /**
     * @param billType
     *        the billType to set
     */
    public void setBillType(BillType billType) {
        this.billType = billType;
    }

    /**
     * @param inCollection
     *        the inCollection to set
     */
    public void setInCollection(String inCollection) {
        this.inCollection = inCollection;
    }

    /**
     * @param paymentProfiles
     *        the paymentProfiles to set
     */
    public void setPaymentProfiles(List<PaymentProfile> paymentProfiles) {
        this.paymentProfiles = paymentProfiles;
    }

    /**
     * Builds "type:id"; a missing field prints as "null", for example "null:12345".
     */
    @Override
    public String toString() {
        return accountType + ":" + accountId;
    }

}
