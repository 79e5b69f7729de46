package com.v3d.equalcore.inpc.client.endpoint;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;

import java.util.concurrent.Callable;

/**
 * Remote call run by TicketManagerClient.updateTickets: registers the listener for the next
 * ticket list sent by the engine.
 */
public final class NotifyTicketsCallable implements Callable {
    public final TicketManagerClient manager;
    public final DatabaseTicketsListener listener;

    public NotifyTicketsCallable(TicketManagerClient manager, DatabaseTicketsListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override public Object call() throws RemoteException {
        return TicketManagerClient.fetchTickets(manager, listener);
    }
}
