/*
 * Checked exception from the shooter socket that pairs an ExtendedCode naming the failing stage
 * with an HTTP status and message when a reply was received. The constructors and two getters are
 * package-private, so only the socket package creates it and reads the code and status.
 */
package com.v3d.equalcore.internal.scenario.step.shooter.socket;

/**
 @brief Special exception raised by the shooter socket upon error.
 */
public final class ShooterSocketException extends Exception {
    /** Extended code of error exceptions */
    public enum ExtendedCode {
        RESOLVE_DNS_EXCEPTION,
        RESOLVE_DNS_TIMEOUT,
        OPEN_SOCKET_EXCEPTION,
        OPEN_SOCKET_TIMEOUT,
        HTTP_SETUP_EXCEPTION,
        TRANSFER_FAILED_EXCEPTION,
        MSCORE_HEADER_NOT_FOUND;
    }

    private final ExtendedCode mExtendedReason;
    private final int mHttpCode;
    private final String mHttpMessage;

    /**
     * Records the HTTP status and message received along with the extended code.
     */
    ShooterSocketException(int httpCode, String httpMessage, ExtendedCode extendedReason, Throwable cause) {
        super((Throwable) null);
        mHttpCode = httpCode;
        mHttpMessage = httpMessage;
        mExtendedReason = extendedReason;
    }

    /**
     * Used when no HTTP reply applies: the status is -1 and the message empty, while the cause is
     * kept.
     */
    ShooterSocketException(ExtendedCode extendedReason, Throwable cause) {
        super(cause);
        mHttpCode = -1;
        mHttpMessage  = "";
        mExtendedReason = extendedReason;
    }

    ExtendedCode getExtendedReason() {
        return mExtendedReason;
    }

    int getHttpCode() {
        return mHttpCode;
    }

    public String getHttpMessage() {
        return mHttpMessage;
    }
}
