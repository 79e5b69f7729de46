/*
 * Each run reports the voice task's elapsed seconds to its handler as message 500, then counts up.
 */
package com.v3d.equalcore.internal.scenario.voice;

import java.util.TimerTask;

/**
 * Timer task to handle call duration
 *
 */
class DurationTimerTask extends TimerTask {
	final VoiceTask voiceTask;

	DurationTimerTask(VoiceTask voiceTaskParam) {
		this.voiceTask = voiceTaskParam;
	}

	@Override
	public void run() {
		voiceTask.handler.sendMessage(voiceTask.handler.obtainMessage(500, voiceTask.elapsedSeconds));
		// Incremented after sending, so the first report carries 0.
		voiceTask.elapsedSeconds++;
	}
}
