/*
 * Serves user preferences over binder: the constructor builds a UserPreferencesManager stub, and
 * createImpl hands that stub out. Every stub method calls getSettingsManager, casts the kernel's
 * reporter to UserSettings and delegates to one of its getters or setters. No preference values
 * are kept in this class; all state lives in that settings object. Service modes and service codes
 * cross the interface as enum ordinals. Setters whose UserSettings call returns nothing report
 * true, while setReportDataEnabled passes back its result.
 */
package com.v3d.equalcore.inpc.server.binder;

import user.preferences.aidl.UserPreferencesManager;
import com.v3d.equalcore.external.EQService;
import com.v3d.equalcore.external.EQServiceMode;
import com.v3d.equalcore.external.manager.user.EQBillingPeriod;
import com.v3d.equalcore.inpc.server.ProxyBase;
import com.v3d.equalcore.internal.KernelApi;
import com.v3d.equalcore.internal.api.EqProcessMarker;
import com.v3d.equalcore.internal.settings2.UserSettings;

public class SettingsServer extends ProxyBase {

    public SettingsServer() {
        this.impl = new UserPreferencesManager.Stub() {
            @Override
            public boolean checkPermission(int serviceType, int serviceCode) {
                // Both ints are ordinals, for example serviceType 0 and serviceCode 2 pick the
                // first EQServiceMode and third EQService constant; a negative or out-of-range
                // value throws ArrayIndexOutOfBoundsException before UserSettings is reached.
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isLocationForModeEnabled(EQServiceMode.values()[serviceType], EQService.values()[serviceCode]);
            }

            @Override
            public EQBillingPeriod getBillingPeriod() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).getBillingPeriod();
            }

            @Override
            public boolean setReportDataEnabled(boolean flag) {
                // Unlike the other setters, this returns the value UserSettings reports instead of
                // a fixed true.
                return ((UserSettings) getSettingsManager(SettingsServer.this)).setDataCollectEnabled(flag);
            }

            // Uses the same ordinal lookup as checkPermission; the result is always true because
            // failure shows up as an exception, not as a return value.
            @Override
            public boolean setCounterEnabled(int serviceType, int serviceCode, boolean flag) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setLocationForModeEnabled(EQServiceMode.values()[serviceType], EQService.values()[serviceCode], flag);
                return true;
            }

            @Override
            public boolean setBillingPeriod(EQBillingPeriod billingPeriod) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setBillingPeriod(billingPeriod);
                return true;
            }

            @Override
            public boolean isReportDataEnabled() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isDataCollectEnabled();
            }

            @Override
            public boolean isLocationEnabled() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isLocationEnabled();
            }

            @Override
            public boolean setNetworkLocationEnabled(boolean flag) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setLocationEnabled(flag);
                return true;
            }

            @Override
            public boolean setGpsLocationEnabled(boolean flag) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setQuestionnaireEnabled(flag);
                return true;
            }

            @Override
            public boolean isDiagnosticsEnabled() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isOcmSyncEnabled();
            }

            @Override
            public boolean isOptedIn() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isDataCollectInRoamingEnabled();
            }

            @Override
            public boolean setAutoUpdateEnabled(boolean flag) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setOcmSyncEnabled(flag);
                return true;
            }

            @Override
            public boolean setWiFiModeEnabled(boolean flag) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setWifiModeEnabled(flag);
                return true;
            }

            @Override
            public boolean setRoamingEnabled(boolean is_enabled) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setComlinkEnabled(is_enabled);
                return true;
            }

            @Override
            public boolean setOptedIn(boolean flag) {
                ((UserSettings) getSettingsManager(SettingsServer.this)).setDataCollectInRoamingEnabled(flag);
                return true;
            }

            @Override
            public boolean isWiFiModeEnabled() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isWifiModeEnabled();
            }

            @Override
            public boolean isRoamingEnabled() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isComlinkEnabled();
            }

            @Override
            public boolean isAutoUpdateEnabled() {
                return ((UserSettings) getSettingsManager(SettingsServer.this)).isQuestionnaireEnabled();
            }
        };
    }

    /**
     * Ignores its argument and asks the kernel for its reporter on each call, with no caching
     * here; callers cast the result to UserSettings, which throws ClassCastException if the
     * reporter is some other type.
     */
    static EqProcessMarker getSettingsManager(SettingsServer settingsServer) {
        return KernelApi.getKernel().getReporter();
    }

    @Override
    protected Object createImpl() {
        // Returns the impl field that the constructor set to the stub, so no new stub is built per
        // call.
        return this.impl;
    }
}
