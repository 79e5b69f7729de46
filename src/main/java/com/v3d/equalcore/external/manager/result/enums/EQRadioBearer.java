package com.v3d.equalcore.external.manager.result.enums;

/**
 * Simple Enum interface for describe the network bearer.
 */
public enum EQRadioBearer {
    /**
     * Unknown radio bearer
     */
    UNKNOWN,
    /**
     * GPRS
     */
    GPRS,
    /**
     * EDGE
     */
    EDGE,
    /**
     * UMTS
     */
    UMTS,
    /**
     * Code Division Multiple Access (CDMA)
     */
    CDMA,
    /**
     * EVDO revision 0
     */
    EVDO_0,
    /**
     * EVDO revision A
     */
    EVDO_A,
    /**
     * 1xRTT - 2.5G
     */
    _1xRTT,
    /**
     * HSDPA
     */
    HSDPA,
    /**
     * HSUPA
     */
    HSUPA,
    /**
     * HSPA
     */
    HSPA,
    /**
     * Integrated Digital Enhanced Network
     */
    IDEN,
    /**
     * EVDO revision B
     */
    EVDO_B,
    /**
     * Long Term Evolution
     */
    LTE,
    /**
     * LTE Advanced
     */
    LTE_A,
    /**
     * Evolved High-Rate Packet Data
     */
    EHRPD,
    /**
     * Evolved HSPA
     */
    HSPAP,
    /**
     * GSM
     */
    GSM,
    /**
     * DUAL CARRIER
     */
    DUAL_CARRIER,
    /**
     * 5 G
     */
    NR
}
