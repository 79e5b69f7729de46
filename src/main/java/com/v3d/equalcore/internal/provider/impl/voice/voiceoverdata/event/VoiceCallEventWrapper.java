/*
 * Holds one immutable record of a voice-over-data sample: when it was taken, the resolved voice
 * data type, an optional KPI event, a WiFi KPI part and the user's voice settings. All fields are
 * set once in the constructor and are only read back through getters. toString prints every field
 * for logging.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event;

import com.v3d.equalcore.internal.kpi.part.EQWiFiKpiPart;
import com.v3d.equalcore.internal.provider.events.EQKpiEventInterface;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.VoiceOverDataType;

public class VoiceCallEventWrapper {
    private final long timestamp;
    private final VoiceOverDataType voiceOverDataType;
    private final EQKpiEventInterface kpiEvent;
    private final EQWiFiKpiPart wifiKpiPart;
    private final VoiceUserSettings userSettings;


    /**
     * No argument is checked, so any reference may be null; the extra-collect task, for example,
     * passes null for the KPI event.
     */
    public VoiceCallEventWrapper(long timestamp, EQKpiEventInterface event, EQWiFiKpiPart wiFiKpiPart, VoiceOverDataType voiceOverDataType, VoiceUserSettings settings) {
        this.timestamp = timestamp;
        this.kpiEvent = event;
        this.wifiKpiPart = wiFiKpiPart;
        this.voiceOverDataType = voiceOverDataType;
        this.userSettings = settings;
    }

    public EQKpiEventInterface getKpiEvent() {
        return kpiEvent;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public VoiceOverDataType getVoiceOverDataType() {
        return voiceOverDataType;
    }

    public VoiceUserSettings getUserSettings() {
        return userSettings;
    }

    public EQWiFiKpiPart getWifiKpiPart() {
        return wifiKpiPart;
    }

    @Override
    public String toString() {
        return "VoiceCallEventWrapper{" +
                "mTimestamp=" + timestamp +
                ", mVoiceOverDataType=" + voiceOverDataType +
                ", mKpiEventInterface=" + kpiEvent +
                ", mWiFiKpiPart=" + wifiKpiPart +
                ", mVoiceUserSettings=" + userSettings +
                '}';
    }
}
