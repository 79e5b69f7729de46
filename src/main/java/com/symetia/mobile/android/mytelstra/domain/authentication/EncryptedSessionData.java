/*
 * Holds a DataProtectRequestData object and a request type string, read from the JSON keys
 * dataProtectRequestData and requestType.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EncryptedSessionData implements Serializable {

    @SerializedName("dataProtectRequestData")
    private DataProtectRequestData dataProtectRequestData;

    /**
     * Has a getter but no setter, so only deserialization fills it, and it stays null on objects
     * built in code.
     */
    @SerializedName("requestType")
    private String requestType;

    public DataProtectRequestData getDataProtectRequestData() {
        return dataProtectRequestData;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setDataProtectRequestData(DataProtectRequestData dataProtectRequestData) {
        this.dataProtectRequestData = dataProtectRequestData;
    }
}
