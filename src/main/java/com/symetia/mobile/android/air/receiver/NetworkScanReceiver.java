package com.symetia.mobile.android.air.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;

import androidx.core.app.JobIntentService;

import com.symetia.mobile.android.air.service.NetworkScanHandlerService;

/**
 * Hands each finished Wi-Fi scan to NetworkScanHandlerService, which looks for hotspots in range.
 * Registered at run time, since Oreo delivers no scan results to receivers in the manifest.
 */
public class NetworkScanReceiver extends BroadcastReceiver {

    public static void registerNetworkScanReceiver(Context context) {
        context.registerReceiver(new NetworkScanReceiver(),
                new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            JobIntentService.enqueueWork(context, NetworkScanHandlerService.class,
                    NetworkScanHandlerService.JOB_ID, new Intent(context, NetworkScanHandlerService.class));
        }
    }
}
