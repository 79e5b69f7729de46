package com.v3d.equalcore.internal.scenario.step.shooter.socket;

/**
 @brief Object to register informations from shooter socket class
 */
public final class ShooterSocketInformation {
    /**
     * Immutable snapshot of how a shooter socket transfer ended, plus the counters gathered up to
     * that point.
     */
    private final TransferState transferState;
    private final int httpResponseCode;
    private final String httpMessage;
    private final long bytesTransferred;
    private final long elapsedTime;
    private final Throwable error;

    /**
      @brief The state of the transfer
     */
    public enum TransferState {
        /** Invalid parameters provided */
        INVALID_PARAMETERS,
        /** DNS resolution failed */
        DNS_FAILED_EXCEPTION,
        /** DNS resolution timed out */
        DNS_FAILED_TIMEOUT,
        /** Failed to open a socket to destination address */
        CONNECTION_FAILED_EXCEPTION,
        /** Opening a socket to destination address timed out */
        CONNECTION_FAILED_TIMEOUT,
        /** HTTP reply received isn't mScore specific */
        MSCORE_HEADER_NOT_FOUND,
        /** Failed to prepare HTTP for reading/writing */
        HTTP_SETUP_EXCEPTION,
        /** Exception occurred during data transfer */
        TRANSFER_EXCEPTION,
        /** Transfer of data successfully completed */
        TRANSFER_FINISHED,
        /** Transfer of data aborted */
        ABORTED
    }

    /**
     @brief Constructor
     @param state Transfer state
     @param httpResponseCode Response code received
     @param httpMessage Response message received
     @param bytesTransferred Bytes transferred (read or write)
     @param elapsedTime Elapsed time since the start of transfer
     @param error Exception occurred
     */
    public ShooterSocketInformation(TransferState state, int httpResponseCode, String httpMessage, long bytesTransferred, long elapsedTime, Throwable error) {
        this.transferState = state;
        this.httpResponseCode = httpResponseCode;
        this.httpMessage = httpMessage;
        this.bytesTransferred = bytesTransferred;
        this.elapsedTime = elapsedTime;
        this.error = error;
    }

    /**
     @brief Get elapsed time of the transfer
     @return A long value
     */
    long getElapsedTime() {
        return elapsedTime;
    }

    /**
     @brief Get bytes transferred of the transfer
     @return A long value
     */
    public long getBytesTransferred() {
        return bytesTransferred;
    }

    /**
     @brief Get Exception if failed to complete transfer
     @return Exception object, if any
     */
    public Throwable getError() {
        return error;
    }

    /**
     @brief Get HTTP response message received, if any
     @return The response message
     */
    public String getHttpMessage() {
        return httpMessage;
    }

    /**
     @brief Get HTTP response code received, if any
     @return The response code
     */
    public int getHttpResponseCode() {
        return httpResponseCode;
    }

    /**
     @brief Get Transfer State
     @return Current state
     */
    TransferState getTransferState() {
        return transferState;
    }

    @Override
    public String toString() {
        // transferState must be non-null here or toString throws NullPointerException. elapsedTime
        // and error are left out of the text.
        return "ShooterSocketInformation{" +
                "transfert state=" + transferState.toString() +
                ", mHttpResponseCode=" + httpResponseCode +
                ", mHttpMessage=" + httpMessage +
                ", mBytesTransferred=" + bytesTransferred +
                '}';
    }
}
