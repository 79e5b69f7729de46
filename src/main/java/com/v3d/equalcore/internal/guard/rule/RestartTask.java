/*
 * Runs on the Timer thread once the restart delay elapses. It only posts the deactivate message to
 * the owner's RuleHandler, so deactivate runs on that handler's looper.
 */
package com.v3d.equalcore.internal.guard.rule;

import java.util.TimerTask;

import k.e.b.a.log.LogUtil;

/**
 * Restart task
 *
 */
class RestartTask extends TimerTask {

	/**
	 * Owner
	 */
	final BatteryProtectionRule owner;

	/**
	 * Default constructor
	 */
	RestartTask(BatteryProtectionRule batteryProtectionRule){
		owner = batteryProtectionRule;
	}
	
	@Override
	public void run() {
		LogUtil.debug(BatteryProtectionRule.TAG, "Timer reach, deactivate battery protection");
		owner.handler.sendEmptyMessage(BatteryProtectionRule.RuleHandler.DEACTIVATE_BATTERY_PROTECTION);
	}

}
