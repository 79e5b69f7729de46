/*
 * Describes the outcome of one WISPr authentication attempt as a primary code and a separate fon
 * code, with an optional logoff URL and optional raw XML. Static constants supply shared results
 * for fixed outcomes. The boolean predicates classify a result by comparing code or fonCode
 * against fixed values, and some groups accept two or four values. isRetryRequired is the one
 * predicate built on the others, negating an OR of eleven of them. Instances cross Android parcels
 * through writeToParcel and CREATOR.
 */
package com.symetia.mobile.android.air.model.wispr;

import android.os.Parcel;
import android.os.Parcelable;

import com.symetia.mobile.android.air.model.BaseModel;

import logging.core.Logger2;
import support.outline.core.util.StringBuilderUtils;

/**
 * The result of an wispr authentication attempt
 */
public class WisprAuthenticationResult extends BaseModel {

    public static final Parcelable.Creator<WisprAuthenticationResult> CREATOR = new Parcelable.Creator<WisprAuthenticationResult>() {

        @Override
        public WisprAuthenticationResult createFromParcel(Parcel source) {
            int code = source.readInt();
            int fonCode = source.readInt();
            String logoffUrl = source.readString();
            return new WisprAuthenticationResult(code, fonCode, logoffUrl);
        }

        @Override
        public WisprAuthenticationResult[] newArray(int size) {
            return new WisprAuthenticationResult[size];
        }
    };
    /**
     * Shared instances for fixed outcomes, each with fonCode -1 except PASSWORD_MISMATCH_ERROR.
     * INTERNAL_ERROR and PASSWORD_MISMATCH_ERROR share code 255, so only fonCode tells them apart
     * (-1 versus 11910). Since wisprXml is mutable, calling setWisprXml on one of these changes it
     * for every user of that constant.
     */
    public static final WisprAuthenticationResult NOT_PRESENT = new WisprAuthenticationResult(1024, null);
    public static final WisprAuthenticationResult ALREADY_CONNECTED = new WisprAuthenticationResult(1025, null);
    public static final WisprAuthenticationResult INTERNAL_ERROR = new WisprAuthenticationResult(255, null);
    public static final WisprAuthenticationResult MERAKI_COOKIE_EXPIRED = new WisprAuthenticationResult(-2, null);
    public static final WisprAuthenticationResult HTTP_REQUEST_TIMEOUT = new WisprAuthenticationResult(-3, null);
    public static final WisprAuthenticationResult CONNECTED_WITH_MOBILEDATA = new WisprAuthenticationResult(1026, null);
    public static final WisprAuthenticationResult SIGNAL_WEAK_TO_CONNECT = new WisprAuthenticationResult(1027, null);
    public static final WisprAuthenticationResult PASSWORD_MISMATCH_ERROR = new WisprAuthenticationResult(255, 11910, null);
    /**
     * Set after construction through setWisprXml, and stays null until then.
     */
    private String wisprXml;
    private final int code;
    private final int fonCode;
    private final String logoffUrl;

    // A fon code of -1 means none was reported
    public WisprAuthenticationResult(int code, String logoffUrl) {
        this(code, -1, logoffUrl);
    }

    public int getCode() {
        return code;
    }

    public int getFonCode() {
        return fonCode;
    }

    public String getLogoffUrl() {
        return logoffUrl;
    }

    public String getWisprXml() {
        return wisprXml;
    }

    public boolean isAlreadyConnected() {
        return this.code == 1025;
    }

    public boolean isConnectedWithCellularData() {
        return this.code == 1026;
    }

    public boolean isFailureBecauseOfCredentialsNotActive() {
        return this.fonCode == 11907;
    }

    public boolean isFailureBecauseOfDataExceeded() {
        return this.fonCode == 11908;
    }

    public boolean isFailureBecauseOfExpired() {
        return this.fonCode == 901 || this.fonCode == 11901;
    }

    public boolean isFailureBecauseOfGeneralConnectionError() {
        return this.fonCode == 902 || this.fonCode == 903
                || this.fonCode == 11902 || this.fonCode == 11903;
    }

    public boolean isFailureBecauseOfHotspotFull() {
        return this.fonCode == 11906 || this.fonCode == 906;
    }

    public boolean isFailureBecauseOfInternalError() {
        return this.fonCode == 909;
    }

    public boolean isFailureBecauseOfMaxDevices() {
        return this.fonCode == 11905 || this.fonCode == 905;
    }

    public boolean isFailureBecauseOfMobileServiceCancelled() {
        return this.fonCode == 11911;
    }

    public boolean isFailureBecauseOfMobileServicePorted() {
        return this.fonCode == 11912;
    }

    public boolean isFailureBecauseOfMobileServiceSuspended() {
        return this.fonCode == 11914;
    }

    public boolean isFailureBecauseOfNetworkPasswordMismatch() {
        return this.fonCode == 11910;
    }

    /**
     * Checks code rather than fonCode, matching HTTP_REQUEST_TIMEOUT (code -3).
     */
    public boolean isFailureBecauseOfNetworkTimeout() {
        return this.code == -3;
    }

    public boolean isFailureBecauseOfNotActivated() {
        return this.fonCode == 921;
    }

    /**
     * Logs this whole result at debug level, then matches on code -2 only.
     */
    public boolean isFailureBecauseOfPossibleCookieExpired() {
        Logger2.debug("\nCheck if failed because of cookie expired: %s\n", this);
        return this.code == -2;
    }

    public boolean isFailureBecauseOfPrepaidExpired() {
        return this.fonCode == 11913;
    }

    public boolean isFailureBecauseOfRoaming() {
        return this.fonCode == 907;
    }

    public boolean isFailureBecauseOfSuspendedAccount() {
        return this.fonCode == 11909;
    }

    /**
     * Looks only at fonCode and is true unless fonCode falls in one of the eleven listed failure
     * groups. For example, fonCode 902 gives false (general connection error), while 11910
     * (password mismatch), 905 (max devices) and the default -1 all give true. A timeout with code
     * -3 also gives true, since code is never consulted.
     */
    public boolean isRetryRequired() {
        return !(isFailureBecauseOfGeneralConnectionError() ||
                isFailureBecauseOfCredentialsNotActive() ||
                isFailureBecauseOfDataExceeded() ||
                isFailureBecauseOfSuspendedAccount() ||
                isFailureBecauseOfMobileServicePorted() ||
                isFailureBecauseOfMobileServiceCancelled() ||
                isFailureBecauseOfMobileServiceSuspended() ||
                isFailureBecauseOfExpired() ||
                isFailureBecauseOfPrepaidExpired() ||
                isFailureBecauseOfNotActivated() ||
                isFailureBecauseOfRoaming());
    }

    /**
     * Logs the code, then matches 201 only.
     */
    public boolean isSecondDegreeLoginRequired() {
        Logger2.debug(StringBuilderUtils.newStringBuilder("\nCheck if second degree login required:").append(code).toString());
        return this.code == 201;
    }

    /**
     * Two codes count as success, 0 and 50. Every other code is not success, including the
     * negative codes and those from 1024 up used by the constants.
     */
    public boolean isSuccess() {
        return this.code == 50 ||
                this.code == 0;
    }

    public void setWisprXml(String wisprXml) {
        this.wisprXml = wisprXml;
    }

    /**
     * Writes code, fonCode and logoffUrl in the order CREATOR reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeInt(this.fonCode);
        dest.writeString(this.logoffUrl);
    }

    /**
     * Takes both codes directly; the two-argument constructor delegates here with fonCode -1.
     */
    public WisprAuthenticationResult(int code, int fonCode, String logoffUrl) {
        this.code = code;
        this.fonCode = fonCode;
        this.logoffUrl = logoffUrl;
    }

}
