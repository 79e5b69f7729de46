/*
 * Immutable holder of device and network details that NetworkConfigLoader takes from the second
 * element of its cell-info pair. It reads the app version, network name, country code, phone
 * number and the first entry of the cell pair list, and passes each to a request builder setter.
 */
package com.v3d.equalcore.internal.configuration.server;

import androidx.core.util.Pair;

import com.v3d.equalcore.internal.kpi.part.EQGpsKpiPart;

import java.util.List;

public class ConfigRequestParams {

    private final String phoneNumber;
    private final String countryCode;
    private final String sessionId;
    private final String appVersion;
    private final String networkName;
    /**
     * NetworkConfigLoader sends each pair's first value as SIM MCC and its second as SIM MNC. It
     * calls isEmpty on this list, so the list must not be null when used there.
     */
    private final List<Pair<Integer, Integer>> cellPairs;
    private final EQGpsKpiPart location;
    private final boolean statsEnabled;
    private final boolean incremental;
    private final long timestamp;

    public ConfigRequestParams(EQGpsKpiPart location, long timestamp, String networkName,
                               String countryCode, String appVersion, boolean isIncremental,
                               List<Pair<Integer, Integer>> cellPairs, String phoneNumber,
                               String sessionId, boolean statsEnabled) {
        // The constructor stores the list reference as given, so later changes to the caller's
        // list show through getCellPairs.
        this.location = location;
        this.timestamp = timestamp;
        this.networkName = networkName;
        this.countryCode = countryCode;
        this.appVersion = appVersion;
        this.incremental = isIncremental;
        this.cellPairs = cellPairs;
        this.phoneNumber = phoneNumber;
        this.sessionId = sessionId;
        this.statsEnabled = statsEnabled;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSessionId() {
        return sessionId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public EQGpsKpiPart getLocation() {
        return location;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public List<Pair<Integer, Integer>> getCellPairs() {
        return cellPairs;
    }

    public boolean isStatsEnabled() {
        return statsEnabled;
    }

    public boolean isIncremental() {
        return incremental;
    }
}
