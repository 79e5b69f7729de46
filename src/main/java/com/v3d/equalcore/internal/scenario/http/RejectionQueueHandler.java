/*
 * Handles any rejected task by putting it straight onto the executor's own work queue instead of
 * dropping it. put may block on a bounded queue, and if it is interrupted the runnable is lost and
 * only logged.
 */
package com.v3d.equalcore.internal.scenario.http;

import k.e.b.a.log.LogUtil;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectionQueueHandler implements RejectedExecutionHandler {

    @Override
    @SuppressWarnings("boxing")
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        //Re-queue thread
        LogUtil.debug(SocketManager.TAG, "Thread Execution rejected, try to queue the runnable...");
        try {
            executor.getQueue().put(r);
        } catch (InterruptedException e) {
        	LogUtil.verbose(SocketManager.TAG, "Failed to queue runnable from executor");
        }
    }
}
