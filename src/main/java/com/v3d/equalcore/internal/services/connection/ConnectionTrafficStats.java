/*
 * Keeps the timestamps of one connection and device-wide byte counters from TrafficStats, and
 * works out volumes and durations from them, giving null where a value cannot be computed. The
 * same instance keeps its values from one session to the next, and each event overwrites only its
 * own fields.
 */
package com.v3d.equalcore.internal.services.connection;

import android.net.TrafficStats;

class ConnectionTrafficStats {

    /**
     * Set to -1 until a baseline is taken. getTotalRxBytes also returns -1 when unsupported, which
     * gives equal counters and null volumes.
     */
    private long rxStart = -1;
    private long txStart = -1;
    private long rxStop = -1;
    private long txStop = -1;
    private long connectingTime;
    private long connectedTime;
    private long stopTime;

    void onConnecting(long timestamp) {
        this.connectingTime = timestamp;
        rxStart = TrafficStats.getTotalRxBytes();
        txStart = TrafficStats.getTotalTxBytes();
        // The stop counters are set to the baseline so that volumes stay null until onStop reads
        // higher counters.
        rxStop = rxStart;
        txStop = txStart;
    }

    void onConnected(long timestamp) {
        this.connectedTime = timestamp;
        rxStart = TrafficStats.getTotalRxBytes();
        txStart = TrafficStats.getTotalTxBytes();
        rxStop = rxStart;
        txStop = txStart;
    }

    void onStop(long timestamp) {
        this.stopTime = timestamp;
        rxStop = TrafficStats.getTotalRxBytes();
        txStop = TrafficStats.getTotalTxBytes();
    }

    Long getVolumeDownloaded() {
        if (rxStop > rxStart) {
            // For example, rxStart 1000 and rxStop 1500 give 500, while equal or lower counters
            // give null.
            return rxStop - rxStart;
        }
        return null;
    }

    Long getVolumeUploaded() {
        if (txStop > txStart) {
            return txStop - txStart;
        }
        return null;
    }

    Long getActivationTime() {
        // Measured from connectingTime to connectedTime; null unless both were seen.
        if (connectingTime > 0 && connectedTime > 0) {
            // For example, connecting at 1000 and connected at 1800 give 800.
            return connectedTime - connectingTime;
        }
        return null;
    }

    Long getSessionTime() {
        // Measured from connectingTime, or from connectedTime when connecting was not seen.
        if (stopTime > 0 && connectingTime > 0 || (stopTime > 0 && connectedTime > 0)) {
            // For example, a stop at 5000 with connecting at 1000 gives 4000; with connecting at 0
            // and connected at 2000 it gives 3000.
            return stopTime - (connectingTime > 0 ? connectingTime : connectedTime);
        }
        return null;
    }

    long getEndTimestamp() {
        return this.stopTime;
    }
}
