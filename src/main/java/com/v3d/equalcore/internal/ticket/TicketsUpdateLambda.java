/*
 * Carries a manager and a DatabaseTicketsListener into the Function2 callback that updateTickets
 * hands to the ticket library.
 */
package com.v3d.equalcore.internal.ticket;

import java.util.List;

import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;

import kotlin.jvm.functions.Function2;

public final class TicketsUpdateLambda implements Function2 {
    public final EQTicketManagerImpl ticketManager;
    public final DatabaseTicketsListener callback;

    public TicketsUpdateLambda(EQTicketManagerImpl ticketManager, DatabaseTicketsListener callback) {
        this.ticketManager = ticketManager;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object newTickets, Object lastUpdate) {
        // Both arguments must be lists: the first holds all loaded tickets, the second those
        // changed by the update.
        EQTicketManagerImpl.broadcastTicketsUpdate(this.ticketManager, this.callback, (List) newTickets, (List) lastUpdate);
        return null;
    }
}
