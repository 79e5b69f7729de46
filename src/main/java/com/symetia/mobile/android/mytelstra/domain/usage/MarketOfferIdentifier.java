/*
 * Holds a product code and part number, read by Gson or set through the setters, and used by
 * MarketOffer for its product and compatible-service identifiers.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarketOfferIdentifier implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("partNumber")
    private String partNumber;

    public String getCode() {
        return code;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }
}
