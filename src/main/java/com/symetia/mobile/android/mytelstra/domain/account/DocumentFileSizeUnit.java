/*
 * Binary file-size units, each with its size in bytes; GB is 1,073,741,824, which still fits in an
 * int.
 */
package com.symetia.mobile.android.mytelstra.domain.account;

public enum DocumentFileSizeUnit {

    B(1),
    KB(1024),
    MB(1024 * 1024),
    GB(1024 * 1024 * 1024);

    private final int sizeInBytes;

    DocumentFileSizeUnit(int sizeInBytes) {

        this.sizeInBytes = sizeInBytes;
    }

    public int getBytes() {

        return sizeInBytes;
    }
}
