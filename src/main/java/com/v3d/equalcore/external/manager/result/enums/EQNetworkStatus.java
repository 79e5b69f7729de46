package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * Simple Enum interface for describe the network use for read.
 */
public enum EQNetworkStatus implements Serializable {
    /**
     * Unknown Internet access. (Not a field of TELEPHONY_SERVICE status or OS != 2G/3G). Do we already use the wifi ? => inside bearer.
     */
    UNKNOWN,
    /**
     * Not registered on a network (aka no service)
     */
    NO_SERVICE,
    /**
     * Maybe is camping
     */
    EMERGENCY_ONLY,
    /**
     * Currently searching for a PLMN
     */
    SEARCHING,
    /**
     * Radio is in use, for instance during a normal call
     */
    BUSY,
    /**
     * Registered to home PLMN
     */
    HOME_NETWORK,
    /**
     * Radio is explicitly denied service (ServiceState.STATE_POWER_OFF)
     */
    DENIED,
    /**
     * Roaming on an international foreign PLMN
     */
    ROAMING_INTERNATIONAL,
    /**
     * Radio is off because the phone is in airplane mode
     */
    AIRPLANE,
    /**
     * Roaming on a national foreign PLMN
     */
    ROAMING_NATIONAL,
    /**
     * Roaming without informations
     */
    ROAMING
}
