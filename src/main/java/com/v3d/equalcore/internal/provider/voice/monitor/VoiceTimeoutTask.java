/*
 * Timer task that, when it fires, builds a TIMEOUT_IDLE VoiceCallInfo stamped with the current
 * time and an UNKNOWN direction, and enqueues it on the owning VoiceSlmProvider's callHandler.
 * That field must be set before the timer fires.
 */
package com.v3d.equalcore.internal.provider.voice.monitor;

import com.v3d.equalcore.internal.kpi.enums.EQDirection;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallInfo;
import com.v3d.equalcore.internal.provider.impl.voice.utils.VoiceCallState;

import java.util.TimerTask;

import k.e.b.a.log.LogUtil;

class VoiceTimeoutTask extends TimerTask {

  final VoiceSlmProvider owner;

  VoiceTimeoutTask(VoiceSlmProvider owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    LogUtil.verbose("V3D-EQ-VOICE-SLM", "Timer reached : send TIMEOUT_IDLE");
    final VoiceCallInfo info =
        new VoiceCallInfo(System.currentTimeMillis(), 0,
            VoiceCallState.TIMEOUT_IDLE, null, EQDirection.UNKNOWN, false, true);
    owner.callHandler.enqueueCall(info);
  }
}
