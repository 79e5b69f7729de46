/*
 * Timer task for the page timeout: flags stopOnTimeout and records the stop time unless one is set
 * (-1 means unset). If a page started, it stops loading and finishes with code 4.
 */
package com.v3d.equalcore.internal.scenario.web;

import java.util.TimerTask;

import k.e.b.a.log.LogUtil;

class TimeoutTask extends TimerTask {

	final WebPageController owner;

	TimeoutTask(WebPageController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.stopOnTimeout = true;
		if (owner.timestamp == -1) {
			owner.timestamp = System.currentTimeMillis();
		}
		LogUtil.verbose("V3D-EQ-WEB-SCENARIO", "Time out stop loading at : " + owner.timestamp);
		if (owner.pageStarted) {
			owner.stopLoading();
			owner.finish(4);
		}
	}
}
