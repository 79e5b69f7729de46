package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Result of a promise-to-pay submission, mapped by Gson from the listed keys.
 */
public class PromiseToPaySubmissionStatus implements Serializable {

    @SerializedName("promisedAmount")
    private String promisedAmount;

    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("installments")
    private int installments;

    @SerializedName("description")
    private String description;

    /**
     * @return the promisedAmount
     */
    public String getPromisedAmount() {
        return promisedAmount;
    }

    /**
     * @param promisedAmount
     *            the promisedAmount to set
     */
    public void setPromisedAmount(String promisedAmount) {
        this.promisedAmount = promisedAmount;
    }

    /**
     * @return the installments
     */
    public int getInstallments() {
        return installments;
    }

    /**
     * @param installments
     *            the installments to set
     */
    public void setInstallments(int installments) {
        this.installments = installments;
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

}
