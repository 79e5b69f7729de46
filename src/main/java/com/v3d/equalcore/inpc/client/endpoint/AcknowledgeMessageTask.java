/*
 * Deferred acknowledge-message request: it captures the client, message, ticket and listener so
 * TicketManagerClient.acknowledgeMessage can hand it to callRemoteMethod, and when run it
 * delegates to the static acknowledgeMessageRemote helper.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.os.RemoteException;

import com.v3d.android.library.ticket.database.model.DatabaseMessage;
import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import java.util.concurrent.Callable;

public final class AcknowledgeMessageTask implements Callable {
    public final DatabaseTicket ticket;
    public final DatabaseMessage message;
    public final TicketUpdateListener callback;
    public final TicketManagerClient manager;

    public AcknowledgeMessageTask(TicketManagerClient manager, DatabaseMessage message, DatabaseTicket ticket, TicketUpdateListener callback) {
        this.message = message;
        this.ticket = ticket;
        this.callback = callback;
        this.manager = manager;
    }

    /**
     * Returns null because the outcome reaches the listener later through the completion callback;
     * a RemoteException propagates to whoever runs the task.
     */
    @Override public Object call() throws RemoteException {
        TicketManagerClient.acknowledgeMessageRemote(manager, message, ticket, callback);
        return null;
    }
}
