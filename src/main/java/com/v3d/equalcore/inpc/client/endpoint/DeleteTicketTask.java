/*
 * Deferred delete request created by TicketManagerClient.deleteTicket; it holds the stored ticket
 * and listener and, when callRemoteMethod runs it, delegates to deleteTicketRemote.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.os.RemoteException;

import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import java.util.concurrent.Callable;

public final class DeleteTicketTask implements Callable {
    public final DatabaseTicket ticket;
    public final TicketUpdateListener callback;
    public final TicketManagerClient manager;

    public DeleteTicketTask(TicketManagerClient manager, DatabaseTicket ticket, TicketUpdateListener callback) {
        this.ticket = ticket;
        this.callback = callback;
        this.manager = manager;
    }

    /**
     * Returns null right after dispatch; DeleteTicketCallback carries the outcome, and a
     * RemoteException escapes to the caller.
     */
    @Override public Object call() throws RemoteException {
        TicketManagerClient.deleteTicketRemote(manager, ticket, callback);
        return null;
    }
}
