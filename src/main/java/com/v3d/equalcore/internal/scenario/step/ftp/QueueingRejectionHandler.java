/*
 * Deals with a refused task by putting it on the executor's work queue, and only logs if
 * interrupted.
 */
package com.v3d.equalcore.internal.scenario.step.ftp;

import k.e.b.a.log.LogUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class QueueingRejectionHandler implements RejectedExecutionHandler {
    QueueingRejectionHandler() {
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        LogUtil.debug("V3D-EQ-FTP-SSM", "Thread Execution rejected, try to queue the runnable...");
        try {
            // The task goes straight onto the work queue, bypassing the executor's submit path; an
            // interrupt while waiting leaves it unqueued.
            executor.getQueue().put(r);
        } catch (InterruptedException e) {
            LogUtil.verbose("V3D-EQ-FTP-SSM", "Failed to queue runnable from executor");
        }
    }
}
