/*
 * Lists outage states, each carrying a lowercase label that toString returns; equalsName compares
 * case-sensitively and returns false for null.
 */
package com.symetia.mobile.android.mytelstra.domain.outage;

public enum OutageStatus {
    CURRENT("current"),
    PAST("past");

    private final String status;

    OutageStatus(String status) {
        this.status = status;
    }

    public boolean equalsName(String otherName) {
        return (otherName == null) ? false : status.equals(otherName);
    }

    public String toString() {
        return this.status;
    }
}
