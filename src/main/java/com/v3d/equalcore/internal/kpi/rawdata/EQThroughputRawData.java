package com.v3d.equalcore.internal.kpi.rawdata;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.internal.kpi.EQRawDataBase;

/**
 * Base of the throughput samples of the transfer steps (HTTP, FTP).
 */
public class EQThroughputRawData extends EQRawDataBase {

    /**
     * Serial UID
     */
    private static final long serialVersionUID = 1L;

    /** session id */
    private Long mSessionId;

    /** techno */
    private EQNetworkDetailedGeneration mTechno;

    public void setSessionId(long pSessionId) {
        mSessionId = pSessionId;
    }

    public void setTechno(EQNetworkDetailedGeneration pTechno) {
        mTechno = pTechno;
    }

    /**
     * Throughput samples are not stored on their own; -1 like the other raw data types.
     */
    @Override
    public int getId() {
        return -1;
    }
}
