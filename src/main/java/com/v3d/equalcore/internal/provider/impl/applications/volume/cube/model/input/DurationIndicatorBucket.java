/*
 * Marks a snapshot's time span as a zero-byte bucket with fixed package and name, unknown
 * generation, and -1 state and roaming.
 */
package com.v3d.equalcore.internal.provider.impl.applications.volume.cube.model.input;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

public class DurationIndicatorBucket extends InputVolumeBucket {
    public DurationIndicatorBucket(long beginTimeStamp, long endTimeStamp, String subscriberId, Integer subscriptionId) {
        super(1, "com.v3d.duration.indicator", "", "DURATION", -1, -1, EQNetworkGeneration.UNKNOWN, beginTimeStamp, endTimeStamp, 0, 0, false, false, subscriberId, subscriptionId);
    }
}
