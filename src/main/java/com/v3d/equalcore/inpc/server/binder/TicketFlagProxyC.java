/*
 * Adapts TicketUpdateListener to a remote CompletionCallback, handing the status flag over
 * unchanged.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import ticket.aidl.CompletionCallback;

public final class TicketFlagProxyC implements TicketUpdateListener
{
	public final CompletionCallback delegate;

	public TicketFlagProxyC(CompletionCallback callback)
	{
		super();
		this.delegate = callback;
	}

	public final void onStatusChanged(boolean status)
	{
		CompletionCallback target = this.delegate;
		try
		{
			// Any RemoteException from the client is caught and ignored, so the notification is
			// simply lost.
			target.notifyCompleted(status);
		}
		catch(RemoteException e)
		{
		
		}
		
	}

}
