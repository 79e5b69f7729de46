package com.v3d.equalcore.internal.provider.impl.voice;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallInfo;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;

import java.util.TimerTask;

import k.e.b.a.log.LogUtil;

/**
 * Fires when the outgoing call start timer of the voice provider expires and hands it a TIMEOUT_IDLE
 * call state, so that a call which never went off hook is released.
 */
class StartFailDetectionTask extends TimerTask {

    private final VoiceKpiProvider provider;

    StartFailDetectionTask(VoiceKpiProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        LogUtil.verbose("V3D-EQ-VOICE-SLM", "Timer reached : send TIMEOUT_IDLE");
        provider.handler.postCall(new VoiceCallInfo(System.currentTimeMillis(), 0,
                VoiceCallState.TIMEOUT_IDLE, null, EQDirection.UNKNOWN, false, true));
    }
}
