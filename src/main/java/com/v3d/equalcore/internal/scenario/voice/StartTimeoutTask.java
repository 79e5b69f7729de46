package com.v3d.equalcore.internal.scenario.voice;

import k.e.b.a.log.LogUtil;

import java.util.TimerTask;

/**
 * Stops the call of the voice task when the start timeout is reached
 */
class StartTimeoutTask extends TimerTask {
	final  VoiceTask voiceTask;

	StartTimeoutTask(VoiceTask voiceTaskParam) {
		this.voiceTask = voiceTaskParam;
	}

	@Override
	public void run() {
		// Fires timeOut seconds after dialing whether or not the call connected.
		LogUtil.info("V3D-EQ-VOICE-CALL-TASK", "Timeout!");

		/* Set flag about time out */
		synchronized (voiceTask.timedOut) {
			voiceTask.timedOut = Boolean.TRUE;
		}

		// Stop Call at timeout
		voiceTask.endCall();

		// Start end call timer
		VoiceTask.scheduleEndCallTimer(voiceTask);
	}
}
