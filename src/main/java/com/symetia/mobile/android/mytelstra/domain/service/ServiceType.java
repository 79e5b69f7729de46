/*
 * Top-level service kinds, sent with a service's id in the nickname request bodies.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import java.io.Serializable;

public enum ServiceType implements Serializable {

    INTERNET, MOBILE, FIXED_LINE, PAY_TV, PAY_TV_ON_TBOX, TELECARD, SUPPORT, IOT, OTHER
}
