/*
 * Holds the reply to an MSISDN or email check as two enums that Gson maps from the JSON keys
 * symetiaIdStatus and symetiaIdResult.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValidateMsisdnEmailResponse implements Serializable {

    private static final long serialVersionUID = 4135242026581816304L;

    @SerializedName("symetiaIdStatus")
    private SymetiaIdStatus symetiaIdStatus;

    @SerializedName("symetiaIdResult")
    private SymetiaIdResult symetiaIdResult;

    public SymetiaIdResult getSymetiaIdResult() {
        return symetiaIdResult;
    }

    public SymetiaIdStatus getSymetiaIdStatus() {
        return symetiaIdStatus;
    }

    public void setSymetiaIdResult(SymetiaIdResult symetiaIdResult) {
        this.symetiaIdResult = symetiaIdResult;
    }

    public void setSymetiaIdStatus(SymetiaIdStatus symetiaIdStatus) {
        this.symetiaIdStatus = symetiaIdStatus;
    }

    /**
     * Gson matches the JSON text to these constant names exactly; a value it does not recognise
     * leaves the field null.
     */
    public enum SymetiaIdStatus {ACTIVE, PENDING_VALIDATION}

    /**
     * The result is separate from the status, so a reply can carry either one without the other.
     */
    public enum SymetiaIdResult {TID_NOT_EXISTS, TID_EXISTS, TID_BP}
}
