package com.v3d.equalcore.internal.scenario.step.shooter.bestserver.sockets.exceptions;

/**
 * Exception used to report shooter server socket errors
 */
public class ServerSocketException extends Exception {

    /**
     * Http error code (if case of)
     */
    private int mHttpCode;

    /**
     * Socket connection status
     */
    private int mSocketStatus;

    /**
     * Exception message
     */
    private String mMessage;

    /**
     * @param pStatus    : Socket connection status
     * @param pMessage   : Exception message
     * @param pThrowable : Associated throwable
     */
    public ServerSocketException(int pStatus, String pMessage, Throwable pThrowable) {
        // The throwable argument is not passed on, so getCause() stays null; only status and
        // message are kept.
        super((Throwable) null);
        mSocketStatus = pStatus;
        // This constructor has no HTTP code, so -1 marks it as absent for getHttpCode() callers.
        mHttpCode = -1;
        mMessage = pMessage;
    }

    /**
     * @param pStatus    : Socket connection status
     * @param pMessage   : Exception message
     * @param pThrowable : Associated throwable
     * @param pHttpCode  : Http error code
     */
    public ServerSocketException(int pStatus, String pMessage, Throwable pThrowable, int pHttpCode) {
        // As in the other constructor, the throwable is dropped and the cause stays null.
        super((Throwable) null);
        mSocketStatus = pStatus;
        mHttpCode = pHttpCode;
        mMessage = pMessage;
    }

    /**
     * @return The mHttpCode value
     */
    public int getHttpCode() {
        return mHttpCode;
    }

    /**
     * @return The mMessage value
     */
    @Override
    public String getMessage() {
        return mMessage;
    }

    /**
     * @return The mSocketStatus value
     */
    public int getSocketStatus() {
        return mSocketStatus;
    }
}
