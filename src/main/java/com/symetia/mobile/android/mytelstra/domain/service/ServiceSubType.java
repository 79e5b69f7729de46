/*
 * Finer classification that sits alongside ServiceType on a Service and is copied into the
 * nickname request bodies.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import java.io.Serializable;

public enum ServiceSubType implements Serializable {

    ADSL, CABLE, DIAL, WIRELESS, HSDPA, HSDPA_ROAMING, FTTP, SATELLITE, GROUPSHAREDIALUP, VAS, DISCOUNT, NBN, PREMIUM_SUPPORT, PREMIUM_SUPPORT_SMALL_BUSINESS_LOYALTY, PREMIUM_SUPPORT_SMALL_BUSINESS, SYMETIA_SMART_HOME, PREPAID, PREACTIVE, POSTPAID, SYMETIA_GAMING, UNKNOWN

}
