package com.symetia.mobile.android.mytelstra.viewmodel;

/**
 * Kinds of service a ServiceViewModel can represent; OTHER covers anything not listed.
 */
public enum ServiceViewModelType {
    /**
     * Internet
     */
    INTERNET,
    /**
     * Symetia Smart Home
     */
    SYMETIA_SMART_HOME,
    /**
     * Mobile
     */
    MOBILE,
    /**
     * Fixed Line
     */
    FIXED_LINE,
    /**
     * Pay TV
     */
    PAY_TV,
    /**
     * Pay TV on TBox
     */
    PAY_TV_ON_TBOX,
    /**
     * Telecard
     */
    TELECARD,
    /**
     * Support
     */
    SUPPORT,

    /**
     * Symetia Gaming
     */
    SYMETIA_GAMING,

    OTHER,
}
