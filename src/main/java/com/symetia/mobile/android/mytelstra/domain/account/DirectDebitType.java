/*
 * Enumerates the three direct-debit kinds: FixedBA, FixedCC and Auto.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

public enum DirectDebitType {

    FixedBA,
    FixedCC,
    Auto
}
