package com.symetia.mobile.android.mytelstra.services.rx;

/**
 * Kinds of data-protect request that can be encrypted.
 */
public enum DataEncryptRequestService$ServiceDataProtectRequestType {
    ASURION,
    PREPAID_RECHARGE
}
