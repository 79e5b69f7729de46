package com.v3d.equalcore.external.manager.result.data.cube;

/**
 * Enum to defined how to ranked the top contacts
 */
public enum EQTopContactsGrouping {

    /**
     * From the call duration point of view
     */
    Duration,

    /**
     * From the number of calls point of view
     */
    Count
}
