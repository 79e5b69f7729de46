/*
 * Carries the conditions attached to a service outage message: an app-lock flag, a device type,
 * and lower and upper bounds for app, OS and services versions. It only stores values, and any
 * matching is done elsewhere.
 */
package com.symetia.mobile.android.mytelstra.domain.serviceoutage;

import java.io.Serializable;

public class Filters implements Serializable {

    /**
     * A Boolean with three states. Only TRUE makes ServiceOutageMessage report a lockout type,
     * while null and FALSE both count as non-lockout.
     */
    private Boolean appLock;

    /**
     * The version bounds are kept as strings, so comparing them is left to the callers. Any of
     * them may be null.
     */
    private String appMaxVersion;

    private String appMinVersion;

    /**
     * Stored as a free string. Nothing here checks it against a set list.
     */
    private String deviceType;

    private String osMaxVersion;

    private String osMinVersion;

    private String servicesMaxVersion;

    private String servicesMinVersion;

    public Boolean getAppLock() {
        return appLock;
    }

    public String getAppMaxVersion() {
        return appMaxVersion;
    }

    public String getAppMinVersion() {
        return appMinVersion;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOsMaxVersion() {
        return osMaxVersion;
    }

    public String getOsMinVersion() {
        return osMinVersion;
    }

    public String getServicesMaxVersion() {
        return servicesMaxVersion;
    }

    public String getServicesMinVersion() {
        return servicesMinVersion;
    }

    public void setAppLock(Boolean appLock) {
        this.appLock = appLock;
    }

    public void setAppMaxVersion(String appMaxVersion) {
        this.appMaxVersion = appMaxVersion;
    }

    public void setAppMinVersion(String appMinVersion) {
        this.appMinVersion = appMinVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsMaxVersion(String osMaxVersion) {
        this.osMaxVersion = osMaxVersion;
    }

    public void setOsMinVersion(String osMinVersion) {
        this.osMinVersion = osMinVersion;
    }

    public void setServicesMaxVersion(String servicesMaxVersion) {
        this.servicesMaxVersion = servicesMaxVersion;
    }

    public void setServicesMinVersion(String servicesMinVersion) {
        this.servicesMinVersion = servicesMinVersion;
    }

}
