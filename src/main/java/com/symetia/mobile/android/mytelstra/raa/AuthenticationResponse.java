/*
 * Plain holder for the result of an authentication call: a numeric response code, a message and an
 * AuthenticationResponseData payload. Its getters and setters do no checks.
 * RaaAuthenticationRequest uses it as its response type.
 */
package com.symetia.mobile.android.mytelstra.raa;

import java.io.Serializable;

public class AuthenticationResponse implements Serializable {
    /**
     * Holds zero until it is set, because no default is assigned.
     */
    private int responseCode;
    private String responseMessage;
    private AuthenticationResponseData data;

    public AuthenticationResponseData getData() {
        return data;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setData(AuthenticationResponseData data) {
        this.data = data;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
