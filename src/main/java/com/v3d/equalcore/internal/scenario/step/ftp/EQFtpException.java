package com.v3d.equalcore.internal.scenario.step.ftp;

/**
 * Failure of one phase of an FTP test. The task stores the ordinal of its {@link EQExtendedCode}
 * as the KPI's extended code, and ordinals 2 to 4 (failures before any data moves) give the
 * "failed" end id.
 */
public class EQFtpException extends Exception {

    /** Phase that failed; the order is the extended code written to the KPI. */
    public enum EQExtendedCode {
        /** No failure: the KPI's extended code 0. Not thrown. */
        NONE,
        /** Failure of no known phase: extended code 1. Not thrown. */
        UNKNOWN,
        /** The host name could not be resolved */
        DNS_FAILED,
        /** The control connection could not be opened or was refused */
        SOCKET_FAILED,
        /** A command (login, change of directory, data connection) failed */
        HTTP_FAILED,
        /** Reading the data failed */
        TRANSFER_FAILED,
        /** The end of the transfer or the logout failed */
        RELEASE_FAILED
    }

    private final EQExtendedCode extendedReason;

    public EQFtpException(EQExtendedCode extendedReason, Throwable cause) {
        super(cause != null ? cause.getMessage() : extendedReason.name(), cause);
        this.extendedReason = extendedReason;
    }

    public EQExtendedCode getExtendedReason() {
        return extendedReason;
    }
}
