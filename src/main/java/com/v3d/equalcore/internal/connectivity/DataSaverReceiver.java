/*
 * A broadcast receiver that logs the current Data Saver status each time it is notified, reading
 * the status back from the ConnectivityService that registered it.
 */
package com.v3d.equalcore.internal.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import k.e.b.a.log.LogUtil;

/**
 * Receives Data Saver state change intents
 *
 */

class DataSaverReceiver extends BroadcastReceiver {

    final ConnectivityService connectivityService;

    DataSaverReceiver(ConnectivityService service) {
        this.connectivityService = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The status is queried again at delivery time rather than taken from the intent, so the
        // log shows whatever getDataSaverStatus returns at that moment.
        LogUtil.verbose(ConnectivityService.TAG, "Data Saver state changed to : " + ConnectivityService.describeDataSaverStatus(connectivityService.getDataSaverStatus()));
    }
}
