/*
 * Credential kinds whose names SurrogateCacheDetails matches case-insensitively against its stored
 * type.
 */
package com.symetia.mobile.android.air.model;

public enum CredentialType {
    TIMED,
    MOBILEOFFER,
    MOBILE,
    WOW,
    FBB,
    UNKNOWN,
}
