package com.v3d.equalcore.internal.voicecheck;

import com.v3d.equalcore.internal.kpi.base.EQVoiceKpi;
import com.v3d.equalcore.internal.kpi.enums.EQDirection;

import k.e.b.a.log.LogUtil;

/**
 * Decides between the two outcomes used by the SLM rules once a cutting or crappy code is known.
 */
public class CallDurationChecker {

    /**
     * return 2 if an OUTGOING call was never connected and its session time does not exceed
     * CAF_MAX_QUALIFY_TIME, otherwise return 3
     *
     * @param kpiVoice
     * @return
     */
    int classifyCallDuration(EQVoiceKpi kpiVoice, VoiceCallRule callRule) {
        // Only outgoing calls can give 2, and a null rule always gives 3.
        if (kpiVoice.getVoiceKpiPart().getDirection() == EQDirection.OUTGOING.getKey() && callRule != null) {
            LogUtil.info("V3D-EQ-VOICE-SLM", "CAF_MAX_QUALIFY_TIME = " + callRule.getIntParam("CAF_MAX_QUALIFY_TIME"));
            Integer cafMaxQualifyTime = callRule.getIntParam("CAF_MAX_QUALIFY_TIME");
            // A missing or non-numeric CAF_MAX_QUALIFY_TIME gives null, and then 3 is returned
            // instead of comparing. Example: never connected, session time 8 and a limit of 10
            // gives 2, while a session time of 12 gives 3.
            if (kpiVoice.getVoiceKpiPart().getConnectedTimeAgg() == 0
                    && cafMaxQualifyTime != null
                    && kpiVoice.getSessionTime() <= cafMaxQualifyTime) {

                // Call failed after dial
                return 2;
            }
        }
        return 3;
    }
}
