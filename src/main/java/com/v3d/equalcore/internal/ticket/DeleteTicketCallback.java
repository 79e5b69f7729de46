/*
 * Passes the Boolean outcome of a ticket library deleteTicket call on to a TicketUpdateListener,
 * as created by EQTicketManagerImpl.deleteTicket.
 */
package com.v3d.equalcore.internal.ticket;

import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import kotlin.jvm.functions.Function1;

public final class DeleteTicketCallback implements Function1 {
    public final TicketUpdateListener callback;

    @Override
    public final Object invoke(Object obj) {
        TicketUpdateListener ticketUpdateListener = this.callback;
        // A null listener makes the result ignored; a non-Boolean argument would fail the cast.
        if (ticketUpdateListener != null) {
            ticketUpdateListener.onStatusChanged((Boolean) obj);
        }
        return null;
    }

    public DeleteTicketCallback(TicketUpdateListener ticketUpdateListener) {
        this.callback = ticketUpdateListener;
    }
}
