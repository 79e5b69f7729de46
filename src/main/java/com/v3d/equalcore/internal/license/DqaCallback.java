package com.v3d.equalcore.internal.license;

import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

/**
 * Answer to a request for the agent's DQA id (acceptance of the terms and registration).
 */
public interface DqaCallback {

    /**
     * The DQA id is registered and stored.
     */
    void onDqaIdAccepted();

    void onTechnicalError(EQTechnicalException exception);

    void onFunctionalError(EQFunctionalException exception);
}
