/*
 * Adapts the ticket listener callback to the task framework. When tickets arrive, the list itself
 * is ignored, and the owning TicketFetchTask is reported to the task listener through
 * onTaskStarted.
 */
package com.v3d.equalcore.internal.ticket.fetch;

import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;
import com.v3d.equalcore.internal.taskcreation.TaskEventListener;

import java.util.List;

public final class TicketResultForwarder implements DatabaseTicketsListener {
    public final TicketFetchTask task;
    public final TaskEventListener callback;

    public TicketResultForwarder(TicketFetchTask task, TaskEventListener callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void onTicketsLoaded(List tickets) {
        callback.onTaskStarted(task);
    }
}
