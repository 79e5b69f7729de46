/*
 * Sends explicit broadcasts to a receiver class named by the customer configuration, setting the
 * given action and any extras.
 */
package com.v3d.equalcore.inpc.server;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import k.e.b.a.log.LogUtil;

public class BroadcastSender
{

	private final Class receiverClass;

	public BroadcastSender(CustomerConfiguration customerConfiguration)
	{

		Class cls = null;
		try
		{
			cls = Class.forName(customerConfiguration.getBroadcastReceiverClassName());
		}
		catch (ClassNotFoundException e)
		{
			// The class name did not resolve, so receiverClass stays null and every send does
			// nothing.
			LogUtil.warning("V3D-EQ-BROADCAST", e.toString());
		}


		receiverClass = cls;
	}

	public void send(Context context, String action, Bundle extras)
	{
		Intent intent = null;



		// An intent is built only when both the class and the context are non-null; otherwise
		// nothing is sent.
		if (receiverClass != null && context != null)
		{
			intent = new Intent(context, receiverClass);
			intent.setAction(action);



			if (extras != null)
			{
				intent.putExtras(extras);
			}
		}

		if (intent != null)
		{
			LogUtil.info("V3D-EQ-BROADCAST", "sendBroadcast : " + action);
			context.sendBroadcast(intent);
		}

	}

}
