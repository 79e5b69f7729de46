/*
 * Relays boolean ticket status changes to a remote CompletionCallback, held in a final field that
 * the constructor sets.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import ticket.aidl.CompletionCallback;

public final class TicketFlagProxyE implements TicketUpdateListener {
    public final CompletionCallback delegate;

    @Override
    public final void onStatusChanged(boolean status) {
        CompletionCallback target = this.delegate;
        try {
            // An unreachable client yields a RemoteException that is ignored without logging,
            // leaving the listener's caller unaffected.
            target.notifyCompleted(status);
        } catch (RemoteException ignore) {

        }
    }

    public TicketFlagProxyE(CompletionCallback delegate) {
        this.delegate = delegate;
    }
}
