/*
 * Wraps ticket fetching as a task the task framework can start and stop. executeTask starts a
 * fetch with the network-mode checks enabled and keeps the Future it gets back, and stop cancels
 * that Future with interruption.
 */
package com.v3d.equalcore.internal.ticket.fetch;

import com.v3d.equalcore.internal.taskcreation.ExecutableTask;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;

import java.util.concurrent.Future;

public class TicketFetchTask implements ExecutableTask {
    private final TicketFetcher fetcher;
    private Future<?> future;

    public TicketFetchTask(TicketFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override // com.v3d.equalcore.internal.taskcreation.ExecutableTask
    public void executeTask(TaskEventListener callback) {
        this.future = this.fetcher.fetchTickets(false, new TicketResultForwarder(this, callback));
    }

    @Override // com.v3d.equalcore.internal.taskcreation.ExecutableTask
    public void stop() {
        Future<?> taskExecution = this.future;
        // The future is null before executeTask has run, and also when the network-mode checks
        // refused the fetch.
        if (taskExecution != null) {
            taskExecution.cancel(true);
        }
    }
}
