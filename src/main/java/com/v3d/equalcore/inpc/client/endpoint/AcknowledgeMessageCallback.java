/*
 * Binder completion callback for message acknowledgement that relays the service's boolean status
 * to an optional TicketUpdateListener.
 */
package com.v3d.equalcore.inpc.client.endpoint;

import ticket.aidl.CompletionCallback;

import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

class AcknowledgeMessageCallback extends CompletionCallback.CompletionCallbackStub {
    final TicketUpdateListener callback;

    AcknowledgeMessageCallback(TicketUpdateListener callback) {
        this.callback = callback;
    }

    @Override
    public void notifyCompleted(boolean status) {
        // A null listener is allowed; the status is then dropped.
        if (callback != null) {
            callback.onStatusChanged(status);
        }
    }
}
