package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;
import com.v3d.equalcore.internal.kpi.part.EQNetworkKpiPart;
import k.e.b.a.log.LogUtil;

public class NetworkHandOverTracker {

    private static final String TAG = "V3D-EQ-VOICE-SLM";

    private final EQNetworkKpiPart networkKpiPart;

    private EQNetworkType lastNetworkType = null;

    public NetworkHandOverTracker(EQNetworkKpiPart networkKpiPart) {
        this.networkKpiPart = networkKpiPart;
    }

    public void stopCollecting() {
        LogUtil.verbose(TAG, "stopCollectingHandOvers()");
        // Finishing counting opened event
        if (lastNetworkType != null) {
            long now = System.currentTimeMillis();
            networkKpiPart.addEvent(lastNetworkType, lastNetworkType, now);
        }
        // Time values are computed after that closing event so the last period is included.
        networkKpiPart.computeTimeValues();
    }

    public void recordNetworkChange(VoiceOverDataType lastVoiceOverDataType, EQNetworkType newType, long timestamp) {
        // The real bearer type is stored before it is replaced by WIFI below, so the closing event
        // in stopCollecting uses the bearer.
        lastNetworkType = newType;

        if (lastVoiceOverDataType == VoiceOverDataType.VOWIFI) {
            // If we were on a VoWiFi call, then we add the event to the Wifi connexion.
            // But at the same time, we collect in which technology bearer we where previously (bearer technology)
            newType = EQNetworkType.WIFI;
            networkKpiPart.addEvent(newType, newType, timestamp);
        } else {
            networkKpiPart.addEvent(newType, newType, timestamp);
        }
    }
}
