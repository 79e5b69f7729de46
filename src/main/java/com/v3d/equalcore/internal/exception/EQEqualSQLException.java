package com.v3d.equalcore.internal.exception;

/**
 * A failure of the engine's local database: a row that can't be stored or read, or a query whose
 * result doesn't fit what was asked. Carries the kind of failure when one was given.
 */
public class EQEqualSQLException extends EQException {

    /**
     * Kind of database failure.
     */
    public enum EQError {
        /** the caller passed a value that can't be stored */
        WRONG_PARAMETERS,
        /** the database refused the operation */
        FATAL_ERROR
    }

    private final EQError error;

    public EQEqualSQLException(String message) {
        this(null, message);
    }

    public EQEqualSQLException(EQError error, String message) {
        super(message);
        this.error = error;
    }

    @Override
    public String toString() {
        return error != null ? super.toString() + " [" + error + "]" : super.toString();
    }
}
