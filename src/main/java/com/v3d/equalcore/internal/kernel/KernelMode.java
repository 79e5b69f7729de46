package com.v3d.equalcore.internal.kernel;

/**
 * Modes in which the kernel can run.
 */
public enum KernelMode {

    /**
     * Full kernel mode.
     */
    FULL,

    /**
     * Sampling kernel mode.
     */
    SAMPLING,

    /**
     * UI kernel mode.
     */
    UI;

}
