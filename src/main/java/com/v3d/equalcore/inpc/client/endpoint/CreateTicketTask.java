/*
 * Deferred create-ticket request from TicketManagerClient.createTicket; it keeps the new Ticket
 * and listener until callRemoteMethod runs it, then calls createTicketRemote.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.os.RemoteException;

import com.v3d.android.library.ticket.model.Ticket;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import java.util.concurrent.Callable;

public final class CreateTicketTask implements Callable {
    public final Ticket ticket;
    public final TicketUpdateListener callback;
    public final TicketManagerClient manager;

    public CreateTicketTask(TicketManagerClient manager, Ticket ticket, TicketUpdateListener callback) {
        this.ticket = ticket;
        this.callback = callback;
        this.manager = manager;
    }

    /**
     * Yields null; creation success is reported later through CreateTicketCallback, and binder
     * failures surface as RemoteException.
     */
    @Override public Object call() throws RemoteException {
        TicketManagerClient.createTicketRemote(manager, ticket, callback);
        return null;
    }
}
