/*
 * Broadcast receiver that asks the MSISDN login fragment to refresh its wifi state for every
 * intent it receives, without reading the intent's contents.
 */
package com.symetia.mobile.android.air.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MsisdnLoginReceiver extends BroadcastReceiver {


    final MsisdnLoginFragment fragment;

    MsisdnLoginReceiver(final MsisdnLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        fragment.refreshWifiState();
    }
}
