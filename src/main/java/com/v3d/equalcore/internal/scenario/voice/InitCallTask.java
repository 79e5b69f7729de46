/*
 * Runs once from the voice task's init timer and places the configured call.
 */
package com.v3d.equalcore.internal.scenario.voice;

import k.e.b.a.log.LogUtil;

import java.util.TimerTask;

/**
 * Starts the call of the voice task
 */
class InitCallTask extends TimerTask {
	final  VoiceTask voiceTask;

	InitCallTask(VoiceTask voiceTaskParam) {
		this.voiceTask = voiceTaskParam;
	}

	@Override
	public void run() {
		LogUtil.info("V3D-EQ-VOICE-CALL-TASK", "start timer init");

		// The timeout is in seconds and, when positive, arms the start timeout timer; otherwise
		// startCall ends the task.
		voiceTask.startCall(voiceTask.stepConfig.getPhoneNumber(), voiceTask.stepConfig.getTimeOut());


	}
}
