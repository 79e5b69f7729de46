/*
 * Handles a rejected ping task by putting it straight onto the executor's own work queue instead
 * of dropping it. put may block while a bounded queue is full, and if it is interrupted the
 * runnable is lost and only logged.
 */
package com.v3d.equalcore.internal.scenario.http;

import k.e.b.a.log.LogUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class PingRejectionHandler implements RejectedExecutionHandler {

    @Override
    @SuppressWarnings("boxing")
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        //Re-queue ping runnable
        LogUtil.debug(SocketManager.TAG, "Thread Execution rejected ping, try to queue the runnable...");
        try {
            executor.getQueue().put(r);
        } catch (InterruptedException e) {
        	LogUtil.verbose(SocketManager.TAG, "Failed to requeue ping runnable from executor");
        }
    }
}
