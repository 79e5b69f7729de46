/*
 * Mutable holder for the fields of a captive portal query result, filled through setters and
 * passed between components as a Parcelable. Most values are strings that stay null until set,
 * while the ints default to 0 and the flag to false. writeToParcel and CREATOR must agree on one
 * fixed sequence of eleven values, so a new parcelled field has to be inserted at the same
 * position in both.
 */
package com.symetia.mobile.android.air.model.wispr;

import android.os.Parcel;
import android.os.Parcelable;

import com.symetia.mobile.android.air.model.BaseModel;

/**
 * Result of a captive portal query
 */
public class WisprCaptivePortalInformation extends BaseModel {

    /**
     * Builds through the implicit no-argument constructor and assigns fields directly, since the
     * class declares no constructor taking values.
     */
    public static final Parcelable.Creator<WisprCaptivePortalInformation> CREATOR = new Parcelable.Creator<WisprCaptivePortalInformation>() {
        @Override
        public WisprCaptivePortalInformation createFromParcel(Parcel source) {
            WisprCaptivePortalInformation result = new WisprCaptivePortalInformation();
            // Strings come back as null wherever null was written.
            result.wisprAccessGatewayParam = source.readString();
            result.redirect = source.readString();
            result.accessProcedure = source.readString();
            result.accessLocation = source.readString();
            result.loginURL = source.readString();
            result.abortLoginURL = source.readString();
            // The two ints sit between abortLoginURL and locationName, with messageType first.
            // Swapping them here or in writeToParcel would silently exchange their values, because
            // both are int.
            result.messageType = source.readInt();
            result.responseCode = source.readInt();
            result.locationName = source.readString();
            // Decodes the flag stored as 1 or 0; any positive int reads as true.
            result.setRaaSession = source.readInt() > 0;
            result.loginResultsUrl = source.readString();
            return result;
        }

        @Override
        public WisprCaptivePortalInformation[] newArray(int size) {
            return new WisprCaptivePortalInformation[size];
        }
    };

    private int responseCode;
    private String wisprAccessGatewayParam;
    private String redirect;
    private String accessProcedure;
    private String accessLocation;
    private String loginURL;
    private String abortLoginURL;
    private int messageType;
    private String locationName;
    private boolean setRaaSession;
    private String loginResultsUrl;
    /**
     * Set only through setFonResponseCode, and stays 0 when never set.
     */
    private int fonResponseCode;
    private String loginUnauthUrl;


    public String getAbortLoginURL() {
        return abortLoginURL;
    }

    public String getAccessLocation() {
        return accessLocation;
    }

    public String getAccessProcedure() {
        return accessProcedure;
    }

    public int getFonResponseCode() {
        return fonResponseCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLoginResultsUrl() {
        return loginResultsUrl;
    }

    public String getLoginURL() {
        return loginURL;
    }

    public String getLoginUnauthUrl() {
        return loginUnauthUrl;
    }

    public int getMessageType() {
        return messageType;
    }

    public String getRedirect() {
        return redirect;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getWisprAccessGatewayParam() {
        return wisprAccessGatewayParam;
    }

    /**
     * The getter keeps the field's name, so the flag is read as isSetRaaSession and written as
     * setSetRaaSession.
     */
    public boolean isSetRaaSession() {
        return setRaaSession;
    }

    public void setAbortLoginURL(String abortLoginURL) {
        this.abortLoginURL = abortLoginURL;
    }

    public void setAccessLocation(String accessLocation) {
        this.accessLocation = accessLocation;
    }

    public void setAccessProcedure(String accessProcedure) {
        this.accessProcedure = accessProcedure;
    }

    public void setFonResponseCode(int fonResponseCode) {
        this.fonResponseCode = fonResponseCode;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLoginResultsUrl(String loginResultsUrl) {
        this.loginResultsUrl = loginResultsUrl;
    }

    public void setLoginURL(String loginURL) {
        this.loginURL = loginURL;
    }

    public void setLoginUnauthUrl(String loginUnauthUrl) {
        this.loginUnauthUrl = loginUnauthUrl;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setRedirect(String redirect) {
        this.redirect = redirect;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setSetRaaSession(boolean setRaaSession) {
        this.setRaaSession = setRaaSession;
    }

    public void setWisprAccessGatewayParam(String wisprAccessGatewayParam) {
        this.wisprAccessGatewayParam = wisprAccessGatewayParam;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with CREATOR: six strings, then messageType, responseCode,
        // locationName, the flag and loginResultsUrl.
        dest.writeString(wisprAccessGatewayParam);
        dest.writeString(redirect);
        dest.writeString(accessProcedure);
        dest.writeString(accessLocation);
        dest.writeString(loginURL);
        dest.writeString(abortLoginURL);
        dest.writeInt(messageType);
        dest.writeInt(responseCode);
        dest.writeString(locationName);
        // Encodes the flag as int 1 or 0, which CREATOR turns back into a boolean with > 0.
        dest.writeInt(setRaaSession ? 1 : 0);
        dest.writeString(loginResultsUrl);
    }



}
