/*
 * Gson-mapped, serializable result of a request to send a new one-time PIN, holding a function
 * code string and a status from a fixed three-value enum. Setters let code build one without
 * parsing JSON.
 */
package com.symetia.mobile.android.mytelstra.domain.sms;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendNewOtpResponse implements Serializable {
    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = -22708941160783792L;

    @SerializedName("appFunctionCode")
    private String appFunctionCode;

    @SerializedName("oneTimePinStatus")
    private OneTimePinStatus oneTimePinStatus;

    public String getAppFunctionCode() {
        return appFunctionCode;
    }

    public OneTimePinStatus getOneTimePinStatus() {
        return oneTimePinStatus;
    }

    public void setAppFunctionCode(String appFunctionCode) {
        this.appFunctionCode = appFunctionCode;
    }

    public void setOneTimePinStatus(OneTimePinStatus oneTimePinStatus) {
        this.oneTimePinStatus = oneTimePinStatus;
    }

    /**
     * Gson maps the JSON status string to a constant by exact name. An unmatched string leaves the
     * field null.
     */
    public enum OneTimePinStatus {ACTIVE, SEND_PIN_LOCKED, VALIDATE_ATTEMPT_LOCKED}
}
