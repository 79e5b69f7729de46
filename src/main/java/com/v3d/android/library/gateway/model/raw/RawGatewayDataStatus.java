/*
 * Holds traffic counters for one direction of the gateway link and derives how much of the line
 * speed is available, as a percentage.
 */
package com.v3d.android.library.gateway.model.raw;

public class RawGatewayDataStatus {
    /**
     * Packets error number
     */
    public final Long mPacketsErrors;


    /**
     * Packets discarded
     */
    public final Long mPacketsDiscards;

    /**
     * Available bandwidth
     */
    public final Long mAvailableBandwidth;

    /**
     * Line speed
     */
    public final Long mLineSpeed;


    /**
     * The packets and bytes arguments are accepted but not stored, which is why toString prints
     * null for them.
     */
    public RawGatewayDataStatus(Long packets, Long bytes, Long packetsErrors, Long packetsDiscards, Long bandwidth, Long lineSpeed) {
        mPacketsErrors = packetsErrors;
        mPacketsDiscards = packetsDiscards;
        mAvailableBandwidth = bandwidth;
        mLineSpeed = lineSpeed;
    }

    /**
     * Return the bandwidth percentage
     * @return Percentage
     */
    public Double getBandwidthPercent()
    {
        // Returns null instead of dividing when either value is missing or the line speed is zero
        // or negative.
        if(mAvailableBandwidth == null || mLineSpeed == null || mLineSpeed <= 0)
        {
            return null;
        }
        // Starting with 100. makes the arithmetic double, so 25 available over a line speed of 40
        // gives exactly 62.5.
        return 100. *  mAvailableBandwidth / mLineSpeed;
    }


    @Override
    public String toString() {
        return  "RawGatewayDataStatus{" +
                "mPackets=" + null +
                ", mBytes=" + null +
                ", mPacketsErrors=" + mPacketsErrors +
                ", mPacketsDiscards=" + mPacketsDiscards +
                ", mAvailableBandwidth=" + mAvailableBandwidth +
                ", mLineSpeed=" + mLineSpeed +
                '}';
    }
}
