package com.v3d.equalcore.internal.scenario.step.voice.excluded;

/**
 * Special meaning that a device-specific rule (see {@link ErrorCodeRules}) gives to the error
 * codes of a call, overriding the classification of the raw codes.
 */
public enum EQVoiceErrorCodeStatus {
    /** The codes mean a normal end of call: a success when there was speech time */
    SUCCESS,
    /** The codes mean the call was aborted: a drop after alerting, otherwise a failed access */
    CALL_ABORTED,
    /** The codes carry no meaning on this device: the call is classified by speech time alone */
    UNKNOWN
}
