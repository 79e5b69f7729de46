package com.v3d.equalcore.external.manager;

/**
 * Whether measurements run while the device is roaming. Stored and exchanged by ordinal (the
 * "roaming_mode" field of the configuration JSON), so the order of the constants is fixed.
 */
public enum RoamingMode {
    /**
     * No measurement while roaming.
     */
    OFF,
    /**
     * Measurements run while roaming, on any network.
     */
    ON,
    /**
     * Measurements run while roaming only over Wi-Fi.
     */
    WIFI_ONLY
}
