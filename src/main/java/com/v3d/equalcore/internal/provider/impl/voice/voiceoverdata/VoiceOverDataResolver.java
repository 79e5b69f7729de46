/*
 * Classifies voice over data as VoWiFi, VoLTE or circuit by querying VoiceOverCapabilities. It
 * also passes the capability and IMS checks on to other classes in the package. Each
 * classification first logs the full capability state, which runs every telephony probe again.
 * VoWiFi is checked before VoLTE, so Wi-Fi calling wins when both apply.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import k.e.b.a.log.LogUtil;

public class VoiceOverDataResolver {

    private static final String TAG = "V3D-EQ-VOICE-SLM";

    private final VoiceOverCapabilities voiceState;

    public VoiceOverDataResolver(VoiceOverCapabilities voiceOverCapabilities) {
        this.voiceState = voiceOverCapabilities;
    }

    private void logState() {
        LogUtil.verbose(TAG, "isWifiCallingAvailable() : "+ voiceState.isWifiCallingEnabled() + ", isVoLTECapable() : "+ voiceState.isVoiceOverDataCapable()
                + ", isVolteImsRegistered() : "+voiceState.isVolteEnabled()
                + ", isCurrentCallImsDetected() : "+voiceState.isCurrentCallOnIms()
                + ", getImsRegisteredFeature() : "+voiceState.getSubscriptionId());
    }

    public VoiceOverDataType getVoiceOverDataType() {
        logState();
        // Outside a call, enabled Wi-Fi calling alone is enough for VOWIFI, and VoLTE availability
        // alone is enough for VOLTE.
        if (voiceState.isWifiCallingEnabled()) {
            return VoiceOverDataType.VOWIFI;
        }

        if (voiceState.isVolteEnabled()) {
            return VoiceOverDataType.VOLTE;
        }

        return VoiceOverDataType.CIRCUIT_CALL;
    }

    VoiceOverDataType getVoiceOverDataTypeForNetwork(EQNetworkType networkType) {
        logState();

        // During a call, VOWIFI also requires the call to be on IMS.
        if (voiceState.isWifiCallingEnabled() && voiceState.isCurrentCallOnIms()) {
            return VoiceOverDataType.VOWIFI;
        }

        // Example: an IMS call on a 4G bearer is VOLTE even when VoLTE is reported as disabled,
        // while a null bearer is never treated as 4G.
        boolean isLte = networkType != null && networkType.getGeneration() == EQNetworkGeneration.NORM_4G;
        if ((voiceState.isVolteEnabled() && voiceState.isCurrentCallOnIms()) || (voiceState.isCurrentCallOnIms() && isLte)) {
            return VoiceOverDataType.VOLTE;
        }

        return VoiceOverDataType.CIRCUIT_CALL;
    }

    boolean isCurrentCallOnIms() {
        return voiceState.isCurrentCallOnIms();
    }

    public boolean isVoLteCapable() {
        return voiceState.isVoiceOverDataCapable();
    }

    boolean isWifiCallingAvailable() {
        return voiceState.isWifiCallingEnabled();
    }
}
