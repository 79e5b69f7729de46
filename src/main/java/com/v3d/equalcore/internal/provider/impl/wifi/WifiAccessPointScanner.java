/*
 * Starts an Android Wi-Fi scan once the Wi-Fi feature, four permissions and a 30-second minimum
 * interval all check out, registers a broadcast receiver for the results and arms a 10-second
 * timeout on a one-thread scheduler. The broadcast or the timeout then reports to the stored
 * WifiScanFilter and clears it. On a broadcast, the platform scan results are converted and merged
 * into the WifiScanCache, and the receiver unregisters itself. The listener, scanTimeout and
 * lastScanTime fields are shared by the calling thread, the scheduler thread and the receiver;
 * scanLock guards the start and receive paths, but not the timeout task.
 */
package com.v3d.equalcore.internal.provider.impl.wifi;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import k.e.b.a.log.LogUtil;

import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Scan to get access point list
 */
public class WifiAccessPointScanner {

    private final WifiManager wifiManager;

    private final Context context;

    private final WifiScanCache resultsCallback;

    private final WifiScanResultConverter converter;
    /**
     * Created once and reused for every register and unregister call.
     */
    private ScanResultsReceiver scanReceiver = new ScanResultsReceiver();
    /**
     * Time in milliseconds of the last scan the platform accepted; starting at 0 lets the first
     * call pass the interval check.
     */
    private long lastScanTime = 0L;
    private ScheduledExecutorService scheduler;
    private final Object scanLock = new Object();
    /**
     * Pending timeout of the current scan; the receiver only notifies the listener while this is
     * not done.
     */
    private Future scanTimeout;
    /**
     * Listener of the current scan, set back to null once it has been notified.
     */
    private WifiScanFilter listener = null;

    @SuppressLint("MissingPermission")
    public WifiAccessPointScanner(Context context, WifiScanCache resultsProcessor, WifiScanResultConverter resultsConverter, WifiManager wifi) {
        this.context = context;
        this.resultsCallback = resultsProcessor;
        this.converter = resultsConverter;
        this.wifiManager = wifi;
        // A rejected task is put straight into the queue, blocking until there is room; if that
        // wait is interrupted, the current listener is failed and cleared.
        this.scheduler = new ScheduledThreadPoolExecutor(1, new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                try {
                    e.getQueue().put(r);
                } catch (InterruptedException e1) {
                    if (listener != null) {
                        listener.onScanFailed("Wifi scan timeout scheduling has failed for reason : " + e1.getMessage());
                        listener = null;
                    }
                }
            }
        });
    }

    /**
     * Starts a new scan only when no timeout is pending (none yet, done or cancelled), with a null
     * listener that replaces the stored one once the start path reaches the lock.
     */
    void retryScan() {
        if (scanTimeout == null || scanTimeout.isDone() || scanTimeout.isCancelled()) {
            startScan(null);
        }
    }

    /**
     * Stop scanning for wifi
     */
    public void stopScan() {
        if (scanReceiver != null) {
            LogUtil.verbose("WifiAccessPointScanner", "Try to stop wifi scan");
            unregisterScanReceiver();
        }
    }

    /**
     * Start scanning for wifi
     */
    @SuppressLint("MissingPermission")
    public void startScan(final WifiScanFilter listener) {

        LogUtil.verbose("WifiAccessPointScanner", "startScan");
        // Captured once and used both for the interval check and as the new lastScanTime.
        final long time = System.currentTimeMillis();
        boolean hasWifi = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
        int coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int changeWifi = ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_WIFI_STATE);
        int accessWifi = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE);
        // All four permissions are needed to start a scan, while deliverScanResults needs only one
        // of the two location permissions.
        boolean failed = !hasWifi || coarseLocation != PackageManager.PERMISSION_GRANTED || fineLocation != PackageManager.PERMISSION_GRANTED
                || changeWifi != PackageManager.PERMISSION_GRANTED || accessWifi != PackageManager.PERMISSION_GRANTED;
        if (failed) {
            LogUtil.warning("WifiAccessPointScanner", "Missing at least one required permission to launch a wifi scan");
        } else {
            int API = Build.VERSION.SDK_INT;
            // Example: last scan at 100000 ms and a call at 125000 ms gives 25000 < 30000, so the
            // scan is refused and the listener is failed below.
            if (time - lastScanTime < 30000L) {
                failed = true;
                LogUtil.warning("WifiAccessPointScanner", "Won't start a scan due to the minimum scan interval");
            } else if (wifiManager != null) {
                synchronized (scanLock) {
                    try {
                        // The listener is stored before the receiver is registered, so a broadcast
                        // can find it.
                        this.listener = listener;
                        final IntentFilter filter = new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
                        if (API >= Build.VERSION_CODES.M) {
                            filter.addAction(WifiManager.EXTRA_RESULTS_UPDATED);
                        }
                        // Registration errors are swallowed; the application context matches the
                        // one unregisterScanReceiver uses.
                        context.getApplicationContext().registerReceiver(scanReceiver, filter);
                    } catch (Exception e) {
                    }

                    final boolean success = wifiManager.startScan();
                    LogUtil.verbose("WifiAccessPointScanner", "startScan successfull ?" + success);
                    if (success) {
                        lastScanTime = time;
                        // Fails the scan if no result is received within 10 seconds
                        scanTimeout = scheduler.schedule(new Runnable() {
                            @Override
                            public void run() {
                                if (WifiAccessPointScanner.this.listener != null) {
                                    WifiAccessPointScanner.this.listener.onScanFailed("Wifi scan has reached its timeout");
                                    WifiAccessPointScanner.this.listener = null;
                                }
                            }
                        }, 10L, TimeUnit.SECONDS);
                    } else {
                        // When the platform refuses the scan, the receiver is removed and the
                        // results the platform already holds are still merged.
                        unregisterScanReceiver();
                        deliverScanResults();
                        LogUtil.debug("WifiAccessPointScanner", "Can't launch a scan on wifi, scan is not available");
                        failed = true;
                    }
                }
            }
        }
        // Uses the parameter, not the field, and covers missing permissions or feature, the
        // interval refusal and a refused start.
        if (failed && listener != null) {
            listener.onScanFailed("Wifi Scan could'nt have been initialized");
        }
    }

    public void unregisterScanReceiver() {
        try {
            // Errors, such as unregistering a receiver that is not registered, are only logged.
            context.getApplicationContext().unregisterReceiver(scanReceiver);
        } catch (Exception e) {
            LogUtil.verbose("ACME-EQ-WIFI", e + " " + e.getMessage());
        }
    }

    /**
     * Deliver scan results
     */
    @SuppressLint("MissingPermission")
    void deliverScanResults() {
        if (wifiManager != null) {
            final boolean hasWifi = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WIFI);
            final int coarseLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
            final int fineLocation = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
            // True when the Wi-Fi feature exists and at least one location permission is granted.
            final boolean success = !(!hasWifi || (coarseLocation != PackageManager.PERMISSION_GRANTED && fineLocation != PackageManager.PERMISSION_GRANTED));
            if (success) {
                resultsCallback.mergeResults(converter.convertScanResults(wifiManager.getScanResults()));
            }
        }
    }

    class ScanResultsReceiver extends BroadcastReceiver {
        @Override
        @SuppressLint("MissingPermission")
        public void onReceive(Context ctx, Intent intent) {
            // Broadcasts without an intent or extras are ignored entirely, leaving the timeout
            // running.
            if (intent != null && intent.getExtras() != null) {
                synchronized (scanLock) {
                    LogUtil.debug("WifiAccessPointScanner", "onReceive: " + intent.getAction());
                    // After the timeout has fired, the listener is not notified here, but results
                    // are still delivered below.
                    if (scanTimeout != null && !scanTimeout.isDone()) {
                        scanTimeout.cancel(true);
                        // A false or absent EXTRA_RESULTS_UPDATED counts as a failed scan and is
                        // reported with a null reason.
                        if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) {
                            LogUtil.debug("WifiAccessPointScanner", "Wifi Scan succeeded");
                            if (listener != null) {
                                listener.onScanSuccess();
                                listener = null;
                            }
                        } else {
                            LogUtil.debug("WifiAccessPointScanner", "Wifi Scan Failed");
                            if (listener != null) {
                                listener.onScanFailed(null);
                                listener = null;
                            }
                        }
                    }
                    // Every broadcast with extras merges results and unregisters the receiver,
                    // whatever the timeout state.
                    deliverScanResults();
                    stopScan();
                }
            }
        }
    }

}
