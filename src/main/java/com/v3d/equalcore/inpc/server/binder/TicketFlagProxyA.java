/*
 * Forwards a ticket status change to a remote CompletionCallback as its completion flag.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.ticket.callback.TicketUpdateListener;

import ticket.aidl.CompletionCallback;

public final class TicketFlagProxyA implements TicketUpdateListener
{
	public final CompletionCallback delegate;

	public TicketFlagProxyA(CompletionCallback callback)
	{
		super();
		this.delegate = callback;
	}

	public final void onStatusChanged(boolean status)
	{
		CompletionCallback target =  this.delegate;
		try
		{
			
			target.notifyCompleted(status);
			
		}
		catch(RemoteException e)
		{
			// A failed remote call is dropped without logging, so the status is lost if the client
			// is gone.
			return;
		}
		
	}

}
