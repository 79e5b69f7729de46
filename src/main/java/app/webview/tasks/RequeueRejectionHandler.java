/*
 * A shared executor rejection handler that does not drop a refused task but puts it into the
 * executor's own work queue.
 */
package app.webview.tasks;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

import k.e.b.a.log.LogUtil;

public final class RequeueRejectionHandler implements RejectedExecutionHandler {
    public static final RequeueRejectionHandler INSTANCE = new RequeueRejectionHandler();

    private RequeueRejectionHandler() {
        super();
    }

    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        LogUtil.debug("V3D-EQ-VIDEO-OCM", "Thread Execution rejected, try to queue the runnable...");
        try {
            // put blocks the submitting thread until the queue has room. If that thread is
            // interrupted, the runnable is not queued and only a log line is written.
            executor.getQueue().put(r);
        } catch (InterruptedException e) {
            LogUtil.verbose("V3D-EQ-VIDEO-OCM", "Failed to queue runnable from executor");
        }
    }
}
