/*
 * Hands tickets loaded from the database to a remote UpdateCallback as one raw list, unchanged.
 */
package com.v3d.equalcore.inpc.server.binder;

import android.os.RemoteException;

import com.v3d.equalcore.external.manager.ticket.callback.DatabaseTicketsListener;

import java.util.List;

import ticket.aidl.UpdateCallback;

public final class TicketListProxy implements DatabaseTicketsListener
{
	public final UpdateCallback delegate;

	public TicketListProxy(UpdateCallback callback)
	{
		super();
		this.delegate = callback;
	}

	public final void onTicketsLoaded(List tickets)
	{
		UpdateCallback	target= this.delegate;
		try
		{
			// RemoteException is swallowed without logging, so a client that has gone away just
			// misses the update.
			target.onTicketsUpdated(tickets);
		}
		catch(RemoteException e)
		{
			
		}
		
	}

}
