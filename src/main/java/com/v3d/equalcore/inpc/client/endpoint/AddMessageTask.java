/*
 * Deferred add-message request built by TicketManagerClient.addMessage; it holds the text, target
 * ticket and listener until callRemoteMethod runs it, then defers to addMessageRemote.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import android.os.RemoteException;

import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import java.util.concurrent.Callable;

public final class AddMessageTask implements Callable {
    public final String message;
    public final DatabaseTicket ticket;
    public final TicketUpdateListener callback;
    public final TicketManagerClient manager;

    public AddMessageTask(TicketManagerClient manager, String message, DatabaseTicket ticket, TicketUpdateListener callback) {
        this.message = message;
        this.ticket = ticket;
        this.callback = callback;
        this.manager = manager;
    }

    /**
     * Returns null because the result arrives later through AddMessageCallback; a RemoteException
     * from the binder call is not caught here.
     */
    @Override public Object call() throws RemoteException {
        TicketManagerClient.addMessageRemote(manager, message, ticket, callback);
        return null;
    }
}
