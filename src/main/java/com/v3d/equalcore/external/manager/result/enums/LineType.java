package com.v3d.equalcore.external.manager.result.enums;

/**
 * Type of fixed/palced network
 */
public enum LineType {
    /**
     * UNKNOWN is listed first so that a line type that is missing or not recognised has a value of
     * its own.
     */
    UNKNOWN,
    /**
     * Fiber To The Home
     */
    FTTH,
    /**
     * Digital Subscriber Line
     */
    XDSL,
    /**
     * Fiber To The Last Amplifier
     */
    FTTLA,
    /**
     * Asymmetric Digital Subscriber Line
     */
    ADSL,
    /**
     * Asymmetric Digital Subscriber Line v2
     */
    ADSL2,
    /**
     * Asymmetric Digital Subscriber Line v2+
     */
    ADSL2PLUS,
    /**
     * Very high bit-rate Digital Subscriber Line
     */
    VDSL,
    /**
     * Very high bit-rate Digital Subscriber Line v2
     */
    VDSL2
}
