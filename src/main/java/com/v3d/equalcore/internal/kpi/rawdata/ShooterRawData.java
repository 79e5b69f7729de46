package com.v3d.equalcore.internal.kpi.rawdata;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;

/**
 * Throughput sample of a shooter (mScore speed test) step.
 */
public class ShooterRawData extends MScoreRawData {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * @see MScoreRawData#MScoreRawData(long, double, long, long, long, EQNetworkDetailedGeneration, String, int)
     */
    public ShooterRawData(long timestamp, double instantThroughput, long bytesTransfered, long activityTime, long totalActivityTime, EQNetworkDetailedGeneration techno, String URL, int pServerSelectionStatus) {
        super(timestamp, instantThroughput, bytesTransfered, activityTime, totalActivityTime, techno, URL, pServerSelectionStatus);
    }
}
