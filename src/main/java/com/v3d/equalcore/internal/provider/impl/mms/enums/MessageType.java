package com.v3d.equalcore.internal.provider.impl.mms.enums;

/**
 * The message content providers that the trackers read.
 */
public enum MessageType {
    MMS("mms");

    private final String path;

    MessageType(String path) {
        this.path = path;
    }

    /**
     * @return the authority of the content provider ({@code content://mms})
     */
    public String getPath() {
        return path;
    }
}
