package com.v3d.equalcore.internal.scenario.web;

import java.util.TimerTask;

class FallbackTask extends TimerTask {
	final WebPageController owner;

	FallbackTask(WebPageController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Finishes with code 1 first, then drops the delta timer that ran this task.
		owner.finish(1);
		owner.deltaTimer = null;
	}
}
