package com.v3d.equalcore.internal.debug;

import com.v3d.equalcore.internal.exception.EQTechnicalException;

/**
 * Receive log callback.
 */
public interface LogReceiveListener {

    /**
     * Logs sent successfully.
     * @param length of logs sent.
     */
    void onSent(long length);

    /**
     * Error has been thrown during process.
     * @param e The error.
     */
    void onError(EQTechnicalException e);

    /**
     * Process has been cancelled.
     */
    void onCancelled();
}
