/*
 * Wraps the VoLTE user preference, read when a sample is taken, in a final field that
 * VoiceCallEventWrapper carries.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event;

import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.enums.VoLteUserPreference;

public class VoiceUserSettings {
    private final VoLteUserPreference preference;

    public VoiceUserSettings(VoLteUserPreference preference) {
        this.preference = preference;
    }

    public VoLteUserPreference getPreference() {
        return preference;
    }
}
