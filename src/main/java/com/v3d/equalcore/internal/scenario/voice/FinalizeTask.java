package com.v3d.equalcore.internal.scenario.voice;

import java.util.TimerTask;

/**
 * FinalizeTask to be executed to finalize voice Task after being scheduled by voiceTask
 */
class FinalizeTask extends TimerTask {
	final  VoiceTask voiceTask;

	FinalizeTask(VoiceTask voiceTaskParam) {
		this.voiceTask = voiceTaskParam;
	}

	@Override
	public void run() {
		// Runs after the end call delay whether or not a hangup KPI arrived, reporting failure if
		// none matched.
		VoiceTask.finalizeVoiceTask(voiceTask);
	}
}
