/*
 * Lists four postpaid mobile product kinds: tablet, MBB, BYO and generic.
 */
package com.symetia.mobile.android.mytelstra.domain.service;

import java.io.Serializable;

public enum ServiceProductType implements Serializable {
    POSTPAID_MOBILE_TABLET, POSTPAID_MOBILE_MBB, POSTPAID_MOBILE_BYO, POSTPAID_MOBILE_GENERIC
}
