/*
 * Immutable result pairing an allowed flag with an optional message, so a caller gets both from
 * one value.
 */
package com.v3d.equalcore.internal.settings;

public class ResultStatus {

    private final boolean flag;

    private final String message;

    public ResultStatus (boolean flag, String message) {
        this.flag = flag;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isAllowed() {
        return flag;
    }

    /**
     * Default result: not allowed and with a null message, so callers of getMessage must handle
     * null.
     */
    public ResultStatus () {
        this.flag = false;
        this.message = null;
    }
}
