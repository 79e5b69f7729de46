package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Promise-to-pay response mapped by Gson; the offers field is package-private, unlike the others.
 */
public class PromiseToPayResponse implements Serializable {

    @SerializedName("promiseToPayOffer")
    List<PromiseToPayOffer> offers;

    @SerializedName("dueDate")
    private String dueDate;

    @SerializedName("description")
    private String description;

    /**
     * Kept as the raw string received, unlike the BigDecimal in each offer.
     */
    @SerializedName("dueAmount")
    private String dueAmount;

    @SerializedName("responseCode")
    private String responseCode;

    /**
     * @return the responseCode
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * @param responseCode
     *            the responseCode to set
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    /**
     * @return the offers
     */
    public List<PromiseToPayOffer> getOffers() {
        return offers;
    }

    /**
     * @param offers
     *            the offers to set
     */
    public void setOffers(List<PromiseToPayOffer> offers) {
        this.offers = offers;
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
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description
     *            the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the dueAmount
     */
    public String getDueAmount() {
        return dueAmount;
    }

    /**
     * @param dueAmount
     *            the dueAmount to set
     */
    public void setDueAmount(String dueAmount) {
        this.dueAmount = dueAmount;
    }

}
