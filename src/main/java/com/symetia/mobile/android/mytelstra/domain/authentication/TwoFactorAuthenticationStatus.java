/*
 * Three two-factor authentication states, matched by constant name when Gson reads them.
 */
package com.symetia.mobile.android.mytelstra.domain.authentication;

public enum TwoFactorAuthenticationStatus {
    ACTIVE,
    INACTIVE,
    PENDING
}
