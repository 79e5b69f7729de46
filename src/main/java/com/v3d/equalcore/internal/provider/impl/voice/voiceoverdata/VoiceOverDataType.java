/*
 * Lists the three ways a voice call can be carried, used both as event tags and as classification
 * results.
 */
package com.v3d.equalcore.internal.provider.impl.voice.voiceoverdata;

public enum VoiceOverDataType {
    VOLTE,
    VOWIFI,
    CIRCUIT_CALL
}
