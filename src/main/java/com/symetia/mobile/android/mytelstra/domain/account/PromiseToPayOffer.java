package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One promise-to-pay offer as mapped by Gson from the listed JSON keys.
 */
public class PromiseToPayOffer implements Serializable {

    /**
     * Kept as BigDecimal so the amount is not rounded through floating point; the response-level
     * dueAmount is a raw string instead.
     */
    @SerializedName("dueAmount")
    private BigDecimal dueAmount;

    /**
     * The int fields default to 0 and the boolean to false when their keys are absent from the
     * JSON.
     */
    @SerializedName("offerExtendedDays")
    private int offerExtendedDays;

    @SerializedName("emailId")
    private String emailId;

    @SerializedName("accountId")
    private String accountId;

    @SerializedName("futureDueDate")
    private boolean futureDueDate;

    /**
     * Dates stay as the raw strings received; no parsing is done here.
     */
    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("offerNumber")
    private int offerNumber;

    @SerializedName("offerDate")
    private String offerDate;

    /**
     * @return the dueAmount
     */
    public BigDecimal getDueAmount() {
        return dueAmount;
    }

    /**
     * @param dueAmount
     *            the dueAmount to set
     */
    public void setDueAmount(BigDecimal dueAmount) {
        this.dueAmount = dueAmount;
    }

    /**
     * @return the offerExtendedDays
     */
    public int getOfferExtendedDays() {
        return offerExtendedDays;
    }

    /**
     * @param offerExtendedDays
     *            the offerExtendedDays to set
     */
    public void setOfferExtendedDays(int offerExtendedDays) {
        this.offerExtendedDays = offerExtendedDays;
    }

    /**
     * @return the emailId
     */
    public String getEmailId() {
        return emailId;
    }

    /**
     * @param emailId
     *            the emailId to set
     */
    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    /**
     * @return the accountId
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * @param accountId
     *            the accountId to set
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    /**
     * @return the futureDueDate
     */
    public boolean isFutureDueDate() {
        return futureDueDate;
    }

    /**
     * @param futureDueDate
     *            the futureDueDate to set
     */
    public void setFutureDueDate(boolean futureDueDate) {
        this.futureDueDate = futureDueDate;
    }

    /**
     * @return the dueDate
     */
    public String getDueDate() {
        return dueDate;
    }

    /**
     * @param dueDate
     *            the dueDate to set
     */
    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * @return the offerNumber
     */
    public int getOfferNumber() {
        return offerNumber;
    }

    /**
     * @param offerNumber
     *            the offerNumber to set
     */
    public void setOfferNumber(int offerNumber) {
        this.offerNumber = offerNumber;
    }

    /**
     * @return the offerDate
     */
    public String getOfferDate() {
        return offerDate;
    }

    /**
     * @param offerDate
     *            the offerDate to set
     */
    public void setOfferDate(String offerDate) {
        this.offerDate = offerDate;
    }

}
