package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata.event.VoiceCallEventWrapper;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

import java.util.ArrayList;

public class VoiceKpiBearerUpdater {

    /**
     * Sets the start and end technology bearers of the call KPI from its radio info, unless the first (or last) collected event is VoWiFi.
     *
     * @param current kpi created from RAT events
     * @param mVoLteEvents collected voice call events
     * @return the same kpi, updated when more than one event was collected
     */
    public EQVoiceKpi applyTechnologyBearers(EQVoiceKpi current, ArrayList<VoiceCallEventWrapper> mVoLteEvents) {
        // Needs at least two events; with zero or one the kpi is returned unchanged.
        if (!mVoLteEvents.isEmpty() && mVoLteEvents.size() > 1) {
            VoiceCallEventWrapper startCall = mVoLteEvents.get(0);
            VoiceCallEventWrapper endCall = mVoLteEvents.get(mVoLteEvents.size() - 1);
            // A VoWiFi start keeps its existing bearer; otherwise the bearer is taken from the
            // start radio info.
            if (!startCall.getVoiceOverDataType().equals(VoiceOverDataType.VOWIFI)){
                current.getTechnologyStart().setTechnologyBearer(EQManagerUtils.toNetworkType(current.getRadioInfoStart().getNetworkTechnology()));
            }
            // Same rule at the end of the call, using the last event and the end radio info.
            if (!endCall.getVoiceOverDataType().equals(VoiceOverDataType.VOWIFI)) {
                current.getTechnologyEnd().setTechnologyBearer(EQManagerUtils.toNetworkType(current.getRadioInfoEnd().getNetworkTechnology()));
            }
        }
        return current;
    }
}
