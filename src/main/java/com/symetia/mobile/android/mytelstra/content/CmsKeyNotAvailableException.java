package com.symetia.mobile.android.mytelstra.content;

/**
 * Thrown when a CMS key is in neither the cache nor the database; key holds the missing name.
 */
public class CmsKeyNotAvailableException extends Exception {
    private String key;

    public CmsKeyNotAvailableException(String str, String str2) {
        this(str2);
        this.key = str;
    }

    /**
     * Leaves key null; only the two-argument form records it.
     */
    public CmsKeyNotAvailableException(String str) {
        super(str);
    }
}
