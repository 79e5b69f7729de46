package com.v3d.equalcore.internal.provider.impl.voice.utils;

/**
 * Enum to describe the different states of a call.
 * Used internally to parse the logs.
 */
public enum VoiceCallState {

    /**
     * TIMEOUT_IDLE is listed apart from IDLE; the log parser in this package never assigns IDLE,
     * OFFHOOK, WAIT or TIMEOUT_IDLE.
     */
    UNKNOWN, DIAL, INCOME, ALERT, WAIT, ACTIVE, HOLD, OFFHOOK, IDLE, TIMEOUT_IDLE
}
