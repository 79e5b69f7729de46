package com.v3d.equalcore.internal.kpi.enums;

/**
 * Direction of a call, a message or a data transfer. The key is the code stored in the voice,
 * SMS and MMS parts (1 is a received message, whose transfer time is not measured); the data key
 * is the throughput type code of the transfer parts (download or upload).
 */
public enum EQDirection {
    UNKNOWN(0, 0),
    INCOMING(1, 1),
    OUTGOING(2, 2);

    /**
     * Code of the direction in the voice, SMS and MMS parts
     */
    private final int mKey;

    /**
     * Code of the direction in the transfer parts: 1 download, 2 upload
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
