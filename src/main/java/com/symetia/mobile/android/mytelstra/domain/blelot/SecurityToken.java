/*
 * Holds an authorization token, an event hub URL and an expiry timestamp as read by Gson, and
 * isTokenValid reports whether all three are filled in.
 */
package com.symetia.mobile.android.mytelstra.domain.blelot;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.util.StringUtils;

import java.io.Serializable;

public class SecurityToken implements Serializable {

    private static final long serialVersionUID = 201709010108L;

    @SerializedName("authorizationToken")
    private String authorizationToken;

    @SerializedName("eventHubUrl")
    private String eventHubUrl;

    /**
     * A long defaults to 0, so a JSON object without this key yields a token that isTokenValid
     * rejects.
     */
    @SerializedName("expiryTimestamp")
    private long expiryTimestamp;

    public SecurityToken() {

    }

    public String getAuthorizationToken() {
        return authorizationToken;
    }

    public String getEventHubUrl() {
        return eventHubUrl;
    }

    public long getExpiryTimestamp() {
        return expiryTimestamp;
    }

    /**
     * True only when StringUtils reports neither string as null, empty or blank and the expiry is
     * positive. The expiry is not compared with the current time here, so an expiry of 1 still
     * passes.
     */
    public boolean isTokenValid() {
        return !StringUtils.isNullOrEmptyOrBlank(authorizationToken) && !StringUtils.isNullOrEmptyOrBlank(eventHubUrl) && expiryTimestamp > 0;
    }

    public void setAuthorizationToken(String authorizationToken) {
        this.authorizationToken = authorizationToken;
    }

    public void setEventHubUrl(String eventHubUrl) {
        this.eventHubUrl = eventHubUrl;
    }

    public void setExpiryTimestamp(long expiryTimestamp) {
        this.expiryTimestamp = expiryTimestamp;
    }

    @Override
    public String toString() {
        return "SecurityToken{" +
                "authorizationToken='" + authorizationToken + '\'' +
                ", eventHubUrl='" + eventHubUrl + '\'' +
                ", expiryTimestamp=" + expiryTimestamp +
                '}';
    }
}
