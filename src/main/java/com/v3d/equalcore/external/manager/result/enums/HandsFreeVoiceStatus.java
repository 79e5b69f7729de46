package com.v3d.equalcore.external.manager.result.enums;

import java.io.Serializable;

/**
 * Status of handsfree recording of an context where device does not support voice call. So we need to
 * check if it is using with call or not using in call.
 * <p>
 * These Values are retrieved using EQCallManager when device does not support voice call or no SIM available.
 *
 */
public enum HandsFreeVoiceStatus implements Serializable {

    /**
     * Handsfree can not be define
     */
    UNKNOWN,

    /**
     * Without voice call
     */
    WITHOUT_VOICE_CALL,

    /**
     * During voice call
     */
    DURING_VOICE_CALL
}
