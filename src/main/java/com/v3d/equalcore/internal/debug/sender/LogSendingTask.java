/*
 * Wraps a LogSender as an ExecutableTask. executeTask starts a send and keeps its Future, and stop
 * cancels that Future. Success, technical error and functional error all notify the listener the
 * same way, through onTaskStarted with this task.
 */
package com.v3d.equalcore.internal.debug.sender;

import android.os.Looper;

import com.v3d.equalcore.internal.debug.DebugListener;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.upload.TraceUploadRequest;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;

import k.e.b.a.log.LogUtil;

import java.io.File;
import java.util.concurrent.Future;

/**
 * Sending logs task.
 */
public class LogSendingTask implements ExecutableTask {

    /**
     * Future of task.
     */
    private Future<?> pendingTask;

    /**
     * Log sender.
     */
    private final LogSender sender;

    /**
     * Constructor.
     *
     * @param executor Task executor.
     * @param traceEndpoint Trace base endpoint.
     * @param logDir Logs folder.
     * @param looper Working thread.
     */
    public LogSendingTask(TaskExecutor executor, TraceUploadRequest traceEndpoint, File logDir,
            Looper looper){
        // Each task builds its own LogSender, but the busy check in sendLogs reads the shared
        // executor's counts.
        sender = new LogSender(executor, traceEndpoint, logDir, looper);
    }

    @Override
    public void executeTask(final TaskEventListener listener) {

        LogUtil.verbose("V3D-EQ-LOG", "executeTask()");
        // sendLogs returns null when a send is already running, the folder is null or the endpoint
        // is null. In the first two cases the callback fires before this returns; with a null
        // endpoint the listener is never notified, and pendingTask stays null.
        pendingTask = sender.sendLogs(new DebugListener() {
            @Override
            public void onSuccess() {
                // All three outcomes end in onTaskStarted; the outcome itself is not passed on.
                listener.onTaskStarted(LogSendingTask.this);
            }

            @Override
            public void onError(EQTechnicalException e) {
                listener.onTaskStarted(LogSendingTask.this);
            }

            @Override
            public void onFunctionalError(EQFunctionalException e) {
                listener.onTaskStarted(LogSendingTask.this);
            }
        });

    }

    @Override
    public void stop() {
        // Read into a local so the null check and the cancel use the same Future.
        Future<?> task = this.pendingTask;
        if (task != null) {
            // Cancelling with true interrupts the upload if it is running; nothing here notifies
            // the listener of the cancel.
            task.cancel(true);
        }

    }
}
