/*
 * Implements the user preferences manager by forwarding the report-data and Wi-Fi mode reads and
 * writes to the client it was given, returning each answer unchanged.
 */
package com.v3d.equalcore.inpc.client.manager;

import com.v3d.equalcore.external.manager.EQUserPreferencesManager;
import com.v3d.equalcore.inpc.client.endpoint.UserPreferencesManagerClient;

import app.endpoint.manager.Availability;

/**
 * Wrapper around the user preferences manager client
 *
 */
public class UserPreferencesManagerProxy implements EQUserPreferencesManager, Availability {

    /**
     * User preferences manager AIDL proxy
     */
    private UserPreferencesManagerClient mUserPreferencesManagerAIDLProxy;

    /**
     * Constructor
     *
     * @param userPreferencesAIDLProxy AIDL proxy
     */
    public UserPreferencesManagerProxy(UserPreferencesManagerClient userPreferencesAIDLProxy) {
        // Stored once without a null check; each of the four preference methods reads this field.
        this.mUserPreferencesManagerAIDLProxy = userPreferencesAIDLProxy;
    }

    @Override
    public boolean isReportDataEnabled() {
        // Reads the setting from the client on each call; nothing is cached here.
        return mUserPreferencesManagerAIDLProxy.isReportDataEnabled();
    }

    @Override
    public boolean isWiFiModeEnabled() {
        return mUserPreferencesManagerAIDLProxy.isWiFiModeEnabled();
    }

    @Override
    public boolean setReportDataEnabled(boolean enabled) {
        // The boolean result is the client's own answer for the write, passed through unchanged.
        return mUserPreferencesManagerAIDLProxy.setReportDataEnabled(enabled);
    }

    @Override
    public boolean setWiFiModeEnabled(boolean enabled) {
        return mUserPreferencesManagerAIDLProxy.setWiFiModeEnabled(enabled);
    }

    @Override
    public boolean isAvailable() {
        // Always true, independent of the client.
        return true;
    }

}
