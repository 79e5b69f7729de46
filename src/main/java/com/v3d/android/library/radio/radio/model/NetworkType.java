package com.v3d.android.library.radio.radio.model;

/**
 * Radio network type as reported by the telephony manager (its {@code NETWORK_TYPE_*} value),
 * with the generation it belongs to.
 */
public enum NetworkType {
    NETWORK_TYPE_UNKNOWN(0, Generation.GENERATION_UNKNOWN),
    NETWORK_TYPE_GPRS(1, Generation.GENERATION_2G),
    NETWORK_TYPE_EDGE(2, Generation.GENERATION_2G),
    NETWORK_TYPE_UMTS(3, Generation.GENERATION_3G),
    NETWORK_TYPE_CDMA(4, Generation.GENERATION_3G),
    NETWORK_TYPE_EVDO_0(5, Generation.GENERATION_3G),
    NETWORK_TYPE_EVDO_A(6, Generation.GENERATION_3G),
    NETWORK_TYPE_1xRTT(7, Generation.GENERATION_3G),
    NETWORK_TYPE_HSDPA(8, Generation.GENERATION_3G),
    NETWORK_TYPE_HSUPA(9, Generation.GENERATION_3G),
    NETWORK_TYPE_HSPA(10, Generation.GENERATION_3G),
    NETWORK_TYPE_IDEN(11, Generation.GENERATION_3G),
    NETWORK_TYPE_EVDO_B(12, Generation.GENERATION_3G),
    NETWORK_TYPE_LTE(13, Generation.GENERATION_4G),
    NETWORK_TYPE_EHRPD(14, Generation.GENERATION_3G),
    NETWORK_TYPE_HSPAP(15, Generation.GENERATION_3G),
    NETWORK_TYPE_GSM(16, Generation.GENERATION_2G),
    NETWORK_TYPE_TD_SCDMA(17, Generation.GENERATION_3G),
    /**
     * Calls and data over Wi-Fi: no radio generation.
     */
    NETWORK_TYPE_IWLAN(18, Generation.GENERATION_UNKNOWN),
    /**
     * LTE with carrier aggregation.
     */
    NETWORK_TYPE_LTE_CA(19, Generation.GENERATION_4G),
    NETWORK_TYPE_NR(20, Generation.GENERATION_5G);

    private final int networkType;
    private final Generation generation;

    NetworkType(int networkType, Generation generation) {
        this.networkType = networkType;
        this.generation = generation;
    }

    /**
     * The telephony manager's value for this type.
     */
    public int getNetworkType() {
        return networkType;
    }

    public Generation getGeneration() {
        return generation;
    }
}
