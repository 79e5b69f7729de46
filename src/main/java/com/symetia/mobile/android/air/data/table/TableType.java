/*
 * Its ordinal is the UriMatcher code in AirContentProvider and also sets the order in which tables
 * are created.
 */
package com.symetia.mobile.android.air.data.table;

public enum TableType
{
    TYPE_USER_ACCOUNT,
    TYPE_SERVICE;
}
