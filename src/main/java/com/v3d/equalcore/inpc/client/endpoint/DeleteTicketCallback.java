/*
 * Binder completion callback for ticket deletion that forwards the service's boolean status to the
 * caller's TicketUpdateListener.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import ticket.aidl.CompletionCallback;

import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

class DeleteTicketCallback extends CompletionCallback.CompletionCallbackStub {
    final TicketUpdateListener callback;

    DeleteTicketCallback(TicketUpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public void notifyCompleted(boolean status) {
        // A null listener is permitted; the status is then ignored.
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }
}
