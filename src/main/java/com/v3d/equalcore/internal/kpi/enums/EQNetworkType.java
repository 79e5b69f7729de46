/*
 * Lists network technologies, each with an integer key, a text label and a detailed generation.
 * getGeneration reduces that detailed generation to a base generation through
 * EQManagerUtils.toBaseGeneration. Keys are set per constant and are neither contiguous nor in
 * declaration order, so code that stores or sends a type should use getKey rather than ordinal.
 * Several technologies share one detailed generation; for example, HSDPA and EHRPD both map to
 * NORM_3GP.
 */
package com.v3d.equalcore.internal.kpi.enums;

import com.v3d.equalcore.external.manager.result.enums.EQNetworkDetailedGeneration;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;
import com.v3d.equalcore.internal.utils.EQManagerUtils;

/**
 * Network type
 */
public enum EQNetworkType {
    UNKNOWN(0, "UN", EQNetworkDetailedGeneration.UNKNOWN),
    GPRS(1, "GPRS", EQNetworkDetailedGeneration.NORM_2G),
    EDGE(2, "EDGE", EQNetworkDetailedGeneration.NORM_2GP),
    UMTS(3, "UMTS", EQNetworkDetailedGeneration.NORM_3G),
    CDMA(4, "CDMA", EQNetworkDetailedGeneration.NORM_3G),
    EVDO_0(5, "EVDO rev. 0", EQNetworkDetailedGeneration.NORM_3G),
    EVDO_A(6, "EVDO rev. A", EQNetworkDetailedGeneration.NORM_3G),
    _1xRTT(7, "1xRTT", EQNetworkDetailedGeneration.NORM_3G),
    HSDPA(8, "HSDPA", EQNetworkDetailedGeneration.NORM_3GP),
    HSUPA(9, "HSUPA", EQNetworkDetailedGeneration.NORM_3GP),
    HSPA(10, "HSPA", EQNetworkDetailedGeneration.NORM_3GP),
    IDEN(11, "IDEN", EQNetworkDetailedGeneration.NORM_3GP),
    EVDO_B(12, "EVDO rev. B", EQNetworkDetailedGeneration.NORM_3GP),
    LTE(13, "LTE", EQNetworkDetailedGeneration.NORM_4G),
    EHRPD(14, "eHRPD", EQNetworkDetailedGeneration.NORM_3GP),
    HSPAP(15, "HSPAP", EQNetworkDetailedGeneration.NORM_3GP),
    GSM(16, "GSM", EQNetworkDetailedGeneration.NORM_GSM),
    TD_SCDMA(17, "TD SCDMA", EQNetworkDetailedGeneration.NORM_3GP),
    /**
     * NR's key of 80 is out of sequence with the constants around it, so the key, not the
     * declaration position, identifies a type.
     */
    NR(80, "NR", EQNetworkDetailedGeneration.NORM_5G),
    DUAL_CARRIER(30, "DUAL_CARRIER", EQNetworkDetailedGeneration.NORM_3GP),
    WIFI(100, "Wi-Fi", EQNetworkDetailedGeneration.WIFI),
    /**
     * UNSUPPORTED has the same label "UN" and the same UNKNOWN generation as UNKNOWN, so only the
     * key (-1 against 0) tells them apart.
     */
    UNSUPPORTED(-1, "UN", EQNetworkDetailedGeneration.UNKNOWN),
    GSM_RAT(101, "GSM RAT", EQNetworkDetailedGeneration.NORM_GSM),
    TYPE_2G(103, "2G", EQNetworkDetailedGeneration.NORM_2G),
    TYPE_3G(104, "3G", EQNetworkDetailedGeneration.NORM_3G),
    TYPE_4G(105, "4G", EQNetworkDetailedGeneration.NORM_4G),
    TYPE_5G(106, "5G", EQNetworkDetailedGeneration.NORM_5G),
    /**
     * IWLAN falls under the WIFI generation, even though its key of 18 follows TD_SCDMA's 17 among
     * the cellular keys.
     */
    IWLAN(18, "IWLAN", EQNetworkDetailedGeneration.WIFI),
    LTE_A(31, "LTE-A", EQNetworkDetailedGeneration.NORM_4GP),;

    private int mKey;
    private EQNetworkDetailedGeneration mNorm;
    private String mLabel;

    EQNetworkType(int key, String label, EQNetworkDetailedGeneration normEQNetworkType) {
        mKey = key;
        mNorm = normEQNetworkType;
        mLabel = label;
    }

    /**
     * The base generation is worked out on each call and not stored, so changing mNorm alone moves
     * a type to another generation.
     */
    public EQNetworkGeneration getGeneration() {
        return EQManagerUtils.toBaseGeneration(mNorm);
    }

    public int getKey() {
        return mKey;
    }

    public String getLabel() {
        return mLabel;
    }

    public EQNetworkDetailedGeneration getNorm() {
        return mNorm;
    }
}
