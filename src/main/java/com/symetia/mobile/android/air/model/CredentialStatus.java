/*
 * Status values; SurrogateCacheDetails.isActive matches ACTIVE's name case-insensitively.
 */
package com.symetia.mobile.android.air.model;

public enum CredentialStatus {
    ACTIVE,
    INACTIVE,
    PENDING_VALIDATION,
    LOCKED,
    UNKNOWN,
}
