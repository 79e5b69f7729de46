/*
 * Turns platform ScanResult objects into WifiScanResultItem values in the same order, and treats a
 * null list as empty.
 */
package com.v3d.equalcore.internal.provider.impl.wifi;

import android.net.wifi.ScanResult;

import com.v3d.equalcore.internal.utils.WiFiUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiScanResultConverter {

    /**
     * One helper shared by every conversion.
     */
    private static final WiFiUtils wifiUtils = new WiFiUtils();

    List<WifiScanResultItem> convertScanResults(List<ScanResult> scanResults) {
        List<WifiScanResultItem> result = new ArrayList<>();
        if (scanResults != null) {
            for (ScanResult scanResult : scanResults) {
                result.add(WifiScanResultItem.fromScanResult(scanResult, wifiUtils));
            }
        }

        return result;
    }
}
