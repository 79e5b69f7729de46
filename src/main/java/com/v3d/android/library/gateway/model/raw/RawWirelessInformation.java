package com.v3d.android.library.gateway.model.raw;

/**
 * Information about Wireless<br>
 */
public class RawWirelessInformation {

    /**
     * Library of band to identify data coming from different gateways.
     */
    public enum Band {
        /**
         * Each band keeps its frequency as a string in GHz, matching the number in the constant
         * name.
         */
        BAND_2_4GHz("2.4"),
        BAND_5GHz("5"),
        /**
         * UNKNOWN has a null frequency, so callers reading frequency must handle null.
         */
        UNKNOWN(null);

        public final String frequency;
        Band(String frequency) {
            this.frequency = frequency;
        }
    }

    /**
     * Band.
     */
    public final Band band;

    /**
     * Relative signal strength indicator (RSSI)
     */
    public final Integer rssi;

    /**
     * Wifi MCS information
     */
    public final Integer mcs;

    /**
     * Transmission rate
     */
    public final Integer rate;

    /**
     * All four values are boxed and stored unchecked; any of them may be null.
     */
    public RawWirelessInformation(Band band, Integer rssi, Integer mcs, Integer rate) {
        this.band = band;
        this.rssi = rssi;
        this.mcs = mcs;
        this.rate = rate;
    }

    @Override
    public String toString() {
        return  "RawWirelessInformation{" +
                "mBand='" + band + '\'' +
                ", mRSSI='" + rssi + '\'' +
                ", mMCS=" + mcs +
                ", mRate=" + rate +
                '}';
    }
}
