/*
 * Lists four allowance kinds: data, calls, text and minutes.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

public enum PrepaidAccountBundleDataType {

    DATA,
    CALLS,
    TEXT,
    MINUTES
}
