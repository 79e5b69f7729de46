package com.v3d.equalcore.internal.provider.impl.wifi;

/**
 * Listener of one Wi-Fi access point scan started by {@link WifiAccessPointScanner}.
 */
public interface WifiScanFilter {

    /**
     * The scan delivered its results.
     */
    void onScanSuccess();

    /**
     * The scan could not run or timed out.
     *
     * @param reason why, may be null
     */
    void onScanFailed(String reason);
}
