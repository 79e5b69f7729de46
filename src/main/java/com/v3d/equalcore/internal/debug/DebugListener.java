package com.v3d.equalcore.internal.debug;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

/**
 * Debug listener for result of debug operation.
 */
public interface DebugListener {

    /**
     * Return when logs sent with success.
     */
    void onSuccess();

    /**
     * Error occurred during log send.
     * @param e The technical exception.
     */
    void onError(EQTechnicalException e);

    /**
     * Error occurred during log send.
     * @param e The functional exception.
     */
    void onFunctionalError(EQFunctionalException e);
}
