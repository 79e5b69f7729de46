package com.v3d.equalcore.internal.scenario.mail;

import k.e.b.a.log.LogUtil;

import java.util.TimerTask;

/**
 * Stops the mail worker when the step time is up
 */
class TimeoutTask extends TimerTask
{
    final MailWorker worker;

    TimeoutTask(MailWorker worker)
    {
        this.worker = worker;
    }

    @Override
    public void run() {
        LogUtil.verbose("V3D-EQ-MAIL-SSM", "Time's up!");
        // Stop code 1 with an empty message marks the step time being up; cancellation uses 2.
        worker.stop(1, "");
    }
}
