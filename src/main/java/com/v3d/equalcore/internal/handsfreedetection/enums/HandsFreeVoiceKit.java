/*
 * Whether a hands-free voice kit was found: unknown, none, detected.
 */
package com.v3d.equalcore.internal.handsfreedetection.enums;

public enum HandsFreeVoiceKit {
    UNKNOWN,
    NO_KIT,
    KIT_DETECTED
}
