package com.symetia.mobile.android.air.management;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the credential expiry alarms set by ExpiryAlarmManager and hands them to
 * ExpiryEventManager: ACTION_PRE_EXPIRY before the credential runs out, ACTION_EXPIRY when it has.
 */
public class ExpiryAlarmBroadcastReceiver extends BroadcastReceiver {
    public static final String ACTION_EXPIRY = "com.symetia.mobile.android.air.ACTION_EXPIRY";
    public static final String ACTION_PRE_EXPIRY = "com.symetia.mobile.android.air.ACTION_PRE_EXPIRY";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ACTION_EXPIRY.equals(intent.getAction())) {
            ExpiryEventManager.getInstance(context).onExpiryEvent();
        } else if (ACTION_PRE_EXPIRY.equals(intent.getAction())) {
            ExpiryEventManager.getInstance(context).onPreExpiryEvent();
        }
    }
}
