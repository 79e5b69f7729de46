package com.v3d.equalcore.internal.services.application.statistics;

/**
 * Standard callback for an action request
 */
public interface ActionCallback {
    /**
     * Called on success
     */
    void onSuccess();

    /**
     * Called on failure
     */
    void onFailure();
}
