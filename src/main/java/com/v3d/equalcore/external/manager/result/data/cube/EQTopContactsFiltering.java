package com.v3d.equalcore.external.manager.result.data.cube;

/**
 * Enum to defined how to ranked the top contacts
 */
public enum EQTopContactsFiltering {

    /**
     * Called contacts
     */
    Outgoing,

    /**
     * Received contacts
     */
    Incoming,

    /**
     * All contacts
     */
    All
}
