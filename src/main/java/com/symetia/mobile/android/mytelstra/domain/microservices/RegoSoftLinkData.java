/*
 * Carries an email, an MSISDN and two enum flags for a soft-link registration request, under the
 * JSON keys shown on each field. Subclasses add further fields that Gson writes next to these.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RegoSoftLinkData implements Serializable {

    private static final long serialVersionUID = 2076115410243864503L;

    @SerializedName("email")
    String email;

    @SerializedName("msisdn")
    String msisdn;

    @SerializedName("operationType")
    OperationType operationType;

    @SerializedName("isMsisdnEncrypted")
    MsisdnEncryption isMsisdnEncrypted;

    public String getEmail() {
        return email;
    }

    public MsisdnEncryption getIsMsisdnEncrypted() {
        return isMsisdnEncrypted;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public OperationType getOperationType() {
        return operationType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIsMsisdnEncrypted(MsisdnEncryption isMsisdnEncrypted) {
        this.isMsisdnEncrypted = isMsisdnEncrypted;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setOperationType(OperationType operationType) {
        this.operationType = operationType;
    }


    /**
     * Gson writes each constant by its name, so the wire values are exactly NEW_TID and
     * EXISTING_TID; renaming a constant changes what is sent.
     */
    public enum OperationType {
        NEW_TID, EXISTING_TID
    }

    /**
     * Kept lower-case because Gson sends the constant names as they stand, giving the JSON values
     * "yes" and "no".
     */
    public enum MsisdnEncryption {
        yes, no
    }
}
