package com.v3d.equalcore.internal.kpi.enums;

/**
 * Direction of a call, a message or a data transfer. The key is the code stored in the voice,
 * SMS and MMS parts (1 is a received message, whose transfer time is not measured); the data key
 * is the throughput type code of the transfer parts: 2 for a download, 1 for an upload, as the
 * HTTP and percentile proto adapters read it.
 */
public enum EQDirection {
    UNKNOWN(0, 0),
    INCOMING(1, 2),
    OUTGOING(2, 1);

    /**
     * Code of the direction in the voice, SMS and MMS parts
     */
    private final int mKey;

    /**
     * Code of the direction in the transfer parts: 2 download, 1 upload
     */
    private final int mDataKey;

    EQDirection(int pKey, int pDataKey) {
        mKey = pKey;
        mDataKey = pDataKey;
    }

    public int getKey() {
        return mKey;
    }

    public int getDataKey() {
        return mDataKey;
    }
}
