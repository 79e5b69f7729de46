package com.v3d.equalcore.internal.scenario.step.http.socket;

/**
 * Failure of one phase of a socket HTTP test. The task stores the ordinal of its
 * {@link ExtendedCode} as the KPI's extended code, and ordinals 2 to 4 (failures before any data
 * moves) give the "failed" end id.
 */
public class EQSocketHttpException extends Exception {

    /** Phase that failed; the order is the extended code written to the KPI. */
    public enum ExtendedCode {
        /** No failure: the KPI's extended code 0. Not thrown. */
        NONE,
        /** Failure of no known phase: extended code 1. Not thrown. */
        UNKNOWN,
        /** The host name could not be resolved */
        DNS_FAILED,
        /** The socket could not be opened */
        SOCKET_FAILED,
        /** The HTTP request could not be set up */
        HTTP_FAILED,
        /** Reading or writing the data failed */
        TRANSFER_FAILED
    }

    private final ExtendedCode extendedReason;

    public EQSocketHttpException(ExtendedCode extendedReason, Throwable cause) {
        super(cause != null ? cause.getMessage() : extendedReason.name(), cause);
        this.extendedReason = extendedReason;
    }

    public ExtendedCode getExtendedReason() {
        return extendedReason;
    }
}
