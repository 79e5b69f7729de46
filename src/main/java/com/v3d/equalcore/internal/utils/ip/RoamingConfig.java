package com.v3d.equalcore.internal.utils.ip;

import com.v3d.equalcore.external.manager.RoamingMode;

/**
 * The network limits that an IP lookup obeys: whether the user allows network use over Wi-Fi
 * only, and what is allowed while roaming.
 */
public class RoamingConfig {

    private final boolean wifiModeEnabled;
    private final RoamingMode roamingMode;

    public RoamingConfig(boolean wifiModeEnabled, RoamingMode roamingMode) {
        this.wifiModeEnabled = wifiModeEnabled;
        this.roamingMode = roamingMode;
    }

    /**
     * @return true when lookups may only run over a connected Wi-Fi
     */
    public boolean isWifiModeEnabled() {
        return wifiModeEnabled;
    }

    public RoamingMode getRoamingMode() {
        return roamingMode;
    }
}
