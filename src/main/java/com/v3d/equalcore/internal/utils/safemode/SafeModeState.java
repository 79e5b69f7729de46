package com.v3d.equalcore.internal.utils.safemode;

/**
 * Crash protection level of the engine, from none to the strictest.
 */
public enum SafeModeState {
    /** No protection: the engine runs in full. */
    DISABLED,
    /** Repeated crashes: the kernel runs, but its task manager only runs in safe mode. */
    SAFE_MODE,
    /** Crashes go on in safe mode: the kernel releases itself at start. */
    LIMITED_MODE
}
