/*
 * Callbacks for one configuration update request: a received configuration, technical or
 * functional errors, and completion. SaveAndNotifyListener both implements it and forwards each
 * call to another instance.
 */
package com.v3d.equalcore.internal.confupdate;

import com.v3d.equalcore.internal.configuration.server.model.ServerConfiguration;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

public interface UpdateListener {
    void onConfigurationReceived(ServerConfiguration serverConfiguration);

    void onTechnicalError(EQTechnicalException eQTechnicalException);

    void onFunctionalError(EQFunctionalException eQFunctionalException);

    void onFinished();
}
