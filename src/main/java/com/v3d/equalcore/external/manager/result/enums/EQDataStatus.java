package com.v3d.equalcore.external.manager.result.enums;

/**
 * Cellular interface data status
 */
public enum EQDataStatus {

    /**
     * Unknown cellular status
     */
    UNKNOWN,

    /**
     * The data connection is connecting
     */
    CONNECTING,

    /**
     * The data connection is connected
     */
    CONNECTED,

    /**
     * The data connection is suspended due to a call
     */
    SUSPENDED,

    /**
     * The data connection is disconnecting
     */
    DISCONNECTING,

    /**
     * The data connection is disconnected
     */
    DISCONNECTED,

    /**
     * Activation of data connection was ignored due to the user disabling mobile data.
     */
    DISABLED_BY_USER
}
