/*
 * When the timer fires, marks the owning FTP task as timed out, then terminates it with reason
 * "TimeOut".
 */
package com.v3d.equalcore.internal.scenario.step.ftp;

import java.util.TimerTask;

import k.e.b.a.log.LogUtil;

class TimeoutTask extends TimerTask
{
	final AbstractFtpTask owner;
	
	TimeoutTask(AbstractFtpTask ftpTask)
	{
		owner = ftpTask;
	}

	@Override
	public void run() {
		owner.timedOut = true;
		LogUtil.verbose("V3D-EQ-FTP-SSM", "Time's up!");
		owner.terminate("TimeOut");
	}
};
