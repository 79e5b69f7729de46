/*
 * Runs a message fetch as an ExecutableTask: executeTask starts the fetch and keeps its Future,
 * and stop cancels that Future. Every outcome of the fetch is reported to the listener through the
 * same onTaskStarted call with this task: synchronized, messages received, technical error or
 * functional error.
 */
package com.v3d.equalcore.internal.comlink.fetch;

import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.internal.comlink.MessageCallback;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;

import java.util.List;
import java.util.concurrent.Future;

/**
 * Message fetching run as a task.
 */

public class MessageFetchTask implements ExecutableTask {

    private final MessageFetcher fetcher;

    private Future<?> future; // handle used to cancel the running fetch

    public MessageFetchTask(MessageFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void executeTask(final TaskEventListener listener) {
        // ignoreRoaming is false, so the fetcher's network mode checks apply; the stored Future is
        // null when the fetch is refused before anything is submitted.
        future = fetcher.fetchMessages(false, new MessageCallback() {

            @Override
            public void onSynchronized() {
                listener.onTaskStarted(MessageFetchTask.this);
            }

            @Override
            public void onMessagesReceived(List<EQMessage> messages) {
                listener.onTaskStarted(MessageFetchTask.this);
            }

            @Override
            public void onTechnicalError(EQTechnicalException e) {
                listener.onTaskStarted(MessageFetchTask.this);
            }

            @Override
            public void onFunctionalError(EQFunctionalException e) {
                listener.onTaskStarted(MessageFetchTask.this);
            }
        });
    }

    /**
     * Cancels the running fetch, if any.
     */
    @Override
    public void stop() {
        // Read into a local so the null check and the cancel use the same handle; it is still null
        // before executeTask runs or after a refused fetch.
        Future<?> currentHandle = future;
        if(currentHandle != null) {
            // Passing true lets the executor interrupt a loader that is already running.
            currentHandle.cancel(true);
        }
    }
}
