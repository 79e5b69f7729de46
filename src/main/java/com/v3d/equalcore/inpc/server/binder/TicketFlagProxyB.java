/*
 * Passes each boolean status change straight to the wrapped remote CompletionCallback.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import ticket.aidl.CompletionCallback;

public final class TicketFlagProxyB implements TicketUpdateListener
{
	public final CompletionCallback delegate;

	public TicketFlagProxyB(CompletionCallback callback)
	{
		super();
		this.delegate = callback;
	}

	public final void onStatusChanged(boolean status)
	{
		CompletionCallback target = this.delegate;
		try
		{
			// RemoteException is swallowed with no log, so an unreachable client never disturbs
			// the caller of onStatusChanged.
			target.notifyCompleted(status);
		}
		catch(RemoteException e)
		{
			
		}
		
	}

}
