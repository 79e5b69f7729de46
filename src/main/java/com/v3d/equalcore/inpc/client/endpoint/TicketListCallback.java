/*
 * Binder update callback that hands each list of tickets pushed by the service straight to a
 * DatabaseTicketsListener.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import com.v3d.android.library.ticket.database.model.DatabaseTicket;
import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;

import java.util.List;

import ticket.aidl.UpdateCallback;

class TicketListCallback extends UpdateCallback.UpdateCallbackStub {
    final DatabaseTicketsListener callback;

    TicketListCallback(DatabaseTicketsListener callback) {
        this.callback = callback;
    }

    @Override
    public void onTicketsUpdated(List<DatabaseTicket> tickets) {
        // There is no null check here, unlike the completion callbacks, so the listener must be
        // non-null.
        callback.onTicketsLoaded(tickets);
    }
}
