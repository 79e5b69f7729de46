/*
 * Events passed to ExpiryEventHandler together with the cached credential details.
 */
package com.symetia.mobile.android.air.model;

public enum CredentialExpiryEvent {
    EXPIRED_ALREADY,
    PREEXPIRED,
    EXPIRED,
    EXPIRY_CHANGED,
    CREDENTIAL_CHANGED,
    NOT_ACTIVE,
}
