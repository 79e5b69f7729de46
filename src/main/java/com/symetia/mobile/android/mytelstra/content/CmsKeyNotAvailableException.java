/*
 * Signals that a CMS key has no value in the loaded map or the database, and keeps the missing key
 * alongside the message.
 */
package com.symetia.mobile.android.mytelstra.content;

public class CmsKeyNotAvailableException extends Exception {
    private String key;

    public CmsKeyNotAvailableException(String key, String message) {
        this(message);
        this.key = key;
    }

    public CmsKeyNotAvailableException(String message) {
        super(message);
    }
}
