package com.v3d.equalcore.external.manager.result.enums;

/**
 * Frequency band of the Wi-Fi connection
 */
public enum WiFiBand {
    UNKNOWN,
    BAND_2_4GHz,
    BAND_5GHz
}
