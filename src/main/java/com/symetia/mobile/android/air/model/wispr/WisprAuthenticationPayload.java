/*
 * Carries the SSID, BSSID, username and password for one WISPr sign-in attempt and lets them cross
 * Android parcel boundaries. The fields are final and the constructor is private, so instances
 * come only from Builder or from CREATOR. writeToParcel and createFromParcel must keep the same
 * field order (ssid, bssid, username, password), or values land in the wrong fields.
 */
package com.symetia.mobile.android.air.model.wispr;

import android.os.Parcel;
import android.os.Parcelable;

import com.symetia.mobile.android.air.model.BaseModel;

/**
 * Wispr Authentication payload details
 */
public class WisprAuthenticationPayload extends BaseModel {

    public static final Parcelable.Creator<WisprAuthenticationPayload> CREATOR = new Parcelable.Creator<WisprAuthenticationPayload>() {
        @Override
        public WisprAuthenticationPayload createFromParcel(Parcel source) {
            // Reads in exactly the order writeToParcel writes; a string written as null comes back
            // as null.
            String ssid = source.readString();
            String bssid = source.readString();
            String username = source.readString();
            String password = source.readString();
            return new WisprAuthenticationPayload(ssid, bssid, username, password);
        }

        @Override
        public WisprAuthenticationPayload[] newArray(int size) {
            return new WisprAuthenticationPayload[size];
        }
    };
    private final String ssid;
    private final String bssid;
    private final String username;
    private final String password;

    /**
     * Selected SSID BSSID
     */
    public String getBssid() {
        return bssid;
    }

    /**
     * Password user has entered
     */
    public String getPassword() {
        return password;
    }

    /**
     * SSID user has selected
     */
    public String getSsid() {
        return ssid;
    }

    /**
     * Username user has entered
     */
    public String getUsername() {
        return username;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeString(this.bssid);
        dest.writeString(this.username);
        dest.writeString(this.password);
    }

    /**
     * Stores the values unchecked, so any field may be null, for example bssid and the credentials
     * when the Builder setters were never called.
     */
    private WisprAuthenticationPayload(String ssid, String bssid, String username, String password) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.username = username;
        this.password = password;
    }

    public static class Builder {

        private String ssid;
        private String bssid;
        private String username;
        private String password;


        /**
         * The SSID is the only value the builder requires up front; bssid, username and password
         * stay null until their setters run.
         */
        public Builder(String ssid) {
            this.ssid = ssid;
        }

        /**
         * Username and password are set together, and a second call replaces both.
         */
        public Builder authentication(String username, String password) {
            this.username = username;
            this.password = password;
            return this;
        }

        public Builder bssid(String bssid) {
            this.bssid = bssid;
            return this;
        }

        public WisprAuthenticationPayload build() {
            return new WisprAuthenticationPayload(ssid, bssid, username, password);
        }
    }

}
