/*
 * Shared constants; DEFAULT_VALUE is the numeric default, zero.
 */
package com.v3d.equalcore.internal.cubedb;

public final class Defaults {

    /**
     * Numeric default value
     */
    public static final int DEFAULT_VALUE = 0;
}
