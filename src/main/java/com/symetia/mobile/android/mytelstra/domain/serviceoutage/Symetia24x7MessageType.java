package com.symetia.mobile.android.mytelstra.domain.serviceoutage;

/**
 * Enumeration which categorizes the types of 24x7 messaging that can be displayed,
 * i.e. service outages that lock the app out or not
 */
public enum Symetia24x7MessageType {
    /**
     * Only SERVICE_OUTAGE_LOCKOUT counts as a lockout in isLockout.
     */
    SERVICE_OUTAGE_LOCKOUT, SERVICE_OUTAGE_NON_LOCKOUT
}
