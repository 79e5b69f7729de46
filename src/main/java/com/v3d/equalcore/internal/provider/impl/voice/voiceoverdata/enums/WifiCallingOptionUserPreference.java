package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums;

/**
 *
 * WiFi Calling option user preference
 *
 */
public enum WifiCallingOptionUserPreference {
    /**
     * Constant order is kept as declared, so ordinal-based storage or comparisons depend on
     * NOT_AVAILABLE staying first.
     */
    NOT_AVAILABLE, // No option, or not available on the device
    WIFI, // Wi-Fi preferred option
    MOBILE // Mobile network oriented option
}
