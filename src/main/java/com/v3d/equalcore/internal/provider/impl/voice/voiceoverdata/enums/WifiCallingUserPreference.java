package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums;

/**
 *
 * WiFi Calling user preference enum
 *
 */
public enum WifiCallingUserPreference {
    /**
     * Unlike VoLteUserPreference, DISABLED comes before ENABLED here, so ordinals of the two enums
     * do not line up.
     */
    DISABLED, // Disabled state
    ENABLED, // Enabled state
    NOT_AVAILABLE // Value is not set, or is not available on the device
}
