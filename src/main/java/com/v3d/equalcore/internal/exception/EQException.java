package com.v3d.equalcore.internal.exception;

/**
 * Base of the engine's own exceptions: a message plus the numeric error code that the engine
 * reports to its callers (0 when none was given).
 */
public class EQException extends Exception {

    private final int codeError;

    public EQException(String message) {
        this(0, message, null);
    }

    protected EQException(int codeError, String message, Throwable cause) {
        super(message, cause);
        this.codeError = codeError;
    }

    /**
     * @return the engine error code of this failure
     */
    public int getCodeError() {
        return codeError;
    }
}
