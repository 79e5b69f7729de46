package com.v3d.equalcore.internal.comlink;

import com.v3d.equalcore.external.manager.message.EQMessage;
import com.v3d.equalcore.internal.exception.EQFunctionalException;
import com.v3d.equalcore.internal.exception.EQTechnicalException;

import java.util.List;

/**
 * Callback defining contract used by individual components
 * depending on comlink data.
 *
 */
public interface MessageCallback {

    /**
     *  Called when COMLINK kpis are loaded
     * @param messages  List of received messages
     */
    void onMessagesReceived(List<EQMessage> messages);

    /**
     * Called when a functional error occurred during the execution of the task
     * @param exception Equal functional exception
     */
    void onFunctionalError(EQFunctionalException exception);

    /**
     * Called when a technical error occurred during the execution of the task
     * @param exception Equal technical exception
     */
    void onTechnicalError(EQTechnicalException exception);

    /**
     * Notify owner that everything is in sync to begin
     */
    void onSynchronized();
}
