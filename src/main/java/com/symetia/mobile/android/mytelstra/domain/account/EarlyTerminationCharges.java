/*
 * Holds early-termination charges loaded by Gson: a list of contract quotes, legal descriptions
 * and a total kept as a string. The validity checks test each part separately. isValid needs
 * quotes and a total; legal descriptions are checked on their own and do not affect it.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.common.LegalDescription;

import java.io.Serializable;
import java.util.List;

public class EarlyTerminationCharges implements Serializable {

    private static final long serialVersionUID = -726339619865493166L;
    @SerializedName("legalDescriptions")
    private List<LegalDescription> legalDescriptions;
    @SerializedName("quotes")
    private List<ContractQuote> quotes;
    @SerializedName("total")
    private String total;

    public List<LegalDescription> getLegalDescriptions() {
        return legalDescriptions;
    }

    public List<ContractQuote> getQuotes() {
        return quotes;
    }

    public String getTotal() {
        return total;
    }

    public boolean isLegalDescriptionListValid() {
        return legalDescriptions != null && !legalDescriptions.isEmpty();
    }

    /**
     * Both null and empty quote lists are invalid.
     */
    public boolean isQuotesValid() {
        return getQuotes() != null && !getQuotes().isEmpty();
    }

    /**
     * Any non-empty total passes, so "0" is valid here, unlike ContractQuote.isTotalValid, which
     * needs more than one character.
     */
    public boolean isTotalValid() {
        return getTotal() != null && !getTotal().isEmpty();
    }

    public boolean isValid() {
        return isQuotesValid() && isTotalValid();
    }

    public void setLegalDescriptions(List<LegalDescription> legalDescriptions) {
        this.legalDescriptions = legalDescriptions;
    }

    public void setQuotes(List<ContractQuote> quotes) {
        this.quotes = quotes;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
