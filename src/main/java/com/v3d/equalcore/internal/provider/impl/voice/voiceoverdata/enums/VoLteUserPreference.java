package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums;

/**
 *
 * VoLTE User preference enum
 *
 */
public enum VoLteUserPreference {
    /**
     * Nothing in these files reads this beyond storing it in VoiceUserSettings, so adding a
     * constant affects only callers of getPreference.
     */
    ENABLED, // Enabled state
    DISABLED, // Disabled state
    NOT_AVAILABLE // Value is not set, or is not available on the device
}
