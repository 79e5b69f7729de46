package com.symetia.mobile.android.mytelstra.services.rx;

/**
 * Service that encrypts data-protect requests; {@link ServiceDataProtectRequestType} names the
 * kinds it takes.
 */
public class DataEncryptRequestService {

    /**
     * Kinds of data-protect request that can be encrypted.
     */
    public enum ServiceDataProtectRequestType {
        ASURION,
        PREPAID_RECHARGE
    }
}
