/*
 * Bundles one collection of gateway data: identity, status, connected devices, the collection time
 * and the API calls that failed with their exceptions. All fields are final and set once in the
 * constructor, and toString chains into each part's own toString to build a nested dump.
 */
package com.v3d.android.library.gateway.model.raw;

import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;

import java.util.List;
import java.util.Map;

/**
 * General information about the gateway<br>
 */
public class RawGateway {

    /**
     * Info
     */
    public final RawGatewayInformation mInformation;

    /**
     * Status
     */
    public final RawGatewayStatus mStatus;

    /**
     * Devices
     */
    public final List<RawGatewayDevice> mDevices;

    /**
     * Timestamp of data collection
     */
    public final long mTimestamp;

    /**
     * Failed calls
     */
    public final Map<GatewayAPI, Exception> mFailedAPICalls;

    /**
     * No argument is checked or copied, so the devices list and the failure map are shared with
     * the caller and may be null.
     */
    public RawGateway(RawGatewayInformation information, RawGatewayStatus status, List<RawGatewayDevice> devices, long timestamp, Map<GatewayAPI, Exception> failedAPICalls) {
        this.mInformation = information;
        this.mStatus = status;
        this.mDevices = devices;
        this.mTimestamp = timestamp;
        this.mFailedAPICalls = failedAPICalls;
    }

    @Override
    public String toString() {
        return  "RawGateway{" +
                "mInformation=" + mInformation +
                ", mStatus=" + mStatus +
                ", mDevices=" + mDevices +
                ", mTimestamp=" + mTimestamp +
                ", mFailedAPICalls=" + mFailedAPICalls +
                '}';
    }
}
