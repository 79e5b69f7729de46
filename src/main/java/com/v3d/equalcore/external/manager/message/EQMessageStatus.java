package com.v3d.equalcore.external.manager.message;

/**
 * Read status of a comlink message. The key is the value stored in the message's KPI part and
 * database row; EQMessageImpl parcels the status by ordinal.
 */
public enum EQMessageStatus {
    /**
     * Just received, not shown yet.
     */
    MESSAGE_NEW_STATUS(0),
    /**
     * Shown but not read.
     */
    MESSAGE_NOT_READ_STATUS(1),
    /**
     * Read by the user.
     */
    MESSAGE_READ_STATUS(2);

    private final int key;

    EQMessageStatus(int key) {
        this.key = key;
    }

    /**
     * Returns the value stored for this status.
     */
    public int getKey() {
        return key;
    }
}
