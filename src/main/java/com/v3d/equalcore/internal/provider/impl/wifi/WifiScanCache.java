/*
 * Holds Wi-Fi scan results for the whole process behind a lazily created singleton with a
 * three-minute age limit. mergeResults replaces held results that are equal by BSSID and SSID and
 * appends the rest. getValidResults first drops expired results and then returns a copy. Both lock
 * the instance, so a reader never sees a half-applied merge.
 */
package com.v3d.equalcore.internal.provider.impl.wifi;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The WifiScanCache manages the storage and retrieval of WiFi scan results.
 *
 * @internal
 */

public class WifiScanCache {

    private static WifiScanCache instance;

    private final long maxAgeMillis;

    private List<WifiScanResultItem> scanResults = new ArrayList<>();

    WifiScanCache(long maxAgeMillis) {
        this.maxAgeMillis = maxAgeMillis;
    }

    /**
     * @return the {@link WifiScanCache} instance
     */
    public static synchronized WifiScanCache getInstance() {
        if (instance == null) {
            // 3 * 60 * 1000 = 180000 ms; the first call fixes this limit for the process.
            instance = new WifiScanCache(3 * 60 * 1000);
        }

        return instance;
    }

    /**
     * @return get valid scan results
     */
    List<WifiScanResultItem> getValidResults() {
        long nowMillis = SystemClock.elapsedRealtime();

        synchronized (this) {
            Iterator<WifiScanResultItem> it = scanResults.iterator();
            while (it.hasNext()) {
                WifiScanResultItem scanResult = it.next();
                Long scanMillis = scanResult.getTimestamp();
                // ScanResult timestamps are microseconds since boot, so dividing by 1000 puts them
                // on the elapsedRealtime millisecond scale. Results without a timestamp never
                // expire. Expired results are removed from the cache itself, not only from the
                // returned copy.
                if (scanMillis != null && nowMillis - scanMillis / 1000 >= maxAgeMillis) {
                    it.remove();
                }
            }
            return new ArrayList<>(scanResults);
        }
    }

    synchronized void mergeResults(List<WifiScanResultItem> scanResults) {
        List<WifiScanResultItem> newResults = new ArrayList<>(scanResults);

        Iterator<WifiScanResultItem> it = newResults.iterator();
        while (it.hasNext()) {
            WifiScanResultItem scanResult = it.next();
            // The lookup runs only against results held before this call, so two equal items in
            // one incoming list are both appended.
            int existingIndex = this.scanResults.indexOf(scanResult);
            if (existingIndex >= 0) {
                this.scanResults.set(existingIndex, scanResult);
                it.remove();
            }
        }

        this.scanResults.addAll(newResults);
    }

}
