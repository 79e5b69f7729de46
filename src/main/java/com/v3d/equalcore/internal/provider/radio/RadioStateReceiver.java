/*
 * Broadcast receiver that ignores every intent; RadioKpiComputer is given it when it computes
 * network reasons.
 */
package com.v3d.equalcore.internal.provider.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RadioStateReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Nothing to do.
	}
}
