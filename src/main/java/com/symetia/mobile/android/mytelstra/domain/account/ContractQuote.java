/*
 * Holds one early-termination contract quote, with its amounts and instalment counts kept as the
 * raw strings from the JSON and the contract attached through Gson's SerializedName keys. Two
 * checks let callers decide whether a quote can be used. isValid looks only at the contract and
 * its type, and isTotalValid looks only at the total amount. Neither check inspects the other
 * amount or instalment fields.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.service.ServiceContract;

import java.io.Serializable;

public class ContractQuote implements Serializable {

    /**
     * The threshold that isTotalValid compares against: a total must be longer than one character.
     */
    private static final int SINGLE_CHARACTER_STRING_LENGTH = 1;
    private static final long serialVersionUID = 1231877874328753487L;
    @SerializedName("availableInstallments")
    private String availableInstallments;
    @SerializedName("contract")
    private ServiceContract contract;
    @SerializedName("finalAmount")
    private String finalAmount;
    @SerializedName("initialAmount")
    private String initialAmount;
    @SerializedName("installmentAmount")
    private String installmentAmount;
    @SerializedName("totalAmount")
    private String totalAmount;
    @SerializedName("totalInstallments")
    private String totalInstallments;

    public String getAvailableInstallments() {
        return availableInstallments;
    }

    public ServiceContract getContract() {
        return contract;
    }

    public String getFinalAmount() {
        return finalAmount;
    }

    public String getInitialAmount() {
        return initialAmount;
    }

    public String getInstallmentAmount() {
        return installmentAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTotalInstallments() {
        return totalInstallments;
    }

    /**
     * A single-character total such as "0" or "5" is rejected, while "$5" or "12" passes; a null
     * total is also rejected.
     */
    public boolean isTotalValid() {
        return getTotalAmount() != null && getTotalAmount().length() > SINGLE_CHARACTER_STRING_LENGTH;
    }

    /**
     * Checks the contract first so that getType is never called on a null contract; a quote whose
     * contract has no type counts as invalid.
     */
    public boolean isValid() {
        return getContract() != null && getContract().getType() != null;
    }

    public void setAvailableInstallments(String availableInstallments) {
        this.availableInstallments = availableInstallments;
    }

    public void setContract(ServiceContract contract) {
        this.contract = contract;
    }

    public void setFinalAmount(String finalAmount) {
        this.finalAmount = finalAmount;
    }

    public void setInitialAmount(String initialAmount) {
        this.initialAmount = initialAmount;
    }

    public void setInstallmentAmount(String installmentAmount) {
        this.installmentAmount = installmentAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTotalInstallments(String totalInstallments) {
        this.totalInstallments = totalInstallments;
    }
}
