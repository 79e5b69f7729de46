package com.v3d.equalcore.external.bootstrap;

/**
 * Api connection callback methods
 *
 *
 */
public interface ConnectionCallbacks {

    /**
     * Callback on api connected
     */
    void onConnected();

    /**
     * Callback on api disconnected
     *
     * @param status The disconnection status (see {@link EQualOneApiClient} for more info)
     *
     */
    void onDisconnected(int status);

}
