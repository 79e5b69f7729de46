package com.v3d.equalcore.internal.scenario.bestserver.socket.callback;

import com.v3d.equalcore.internal.scenario.step.shooter.bestserver.sockets.exceptions.ServerSocketException;

import java.net.URL;

/**
 * Define a callback that will be called by the probing tasks
 * in order to notify their state.
 */
public interface ProbeCallback {

    /**
     * The setup has been a success
     * @param url The url
     * @param timestamp Time at which the request was sent
     */
    void onSetupDone(URL url, long timestamp);

    /**
     * Reports that one probe failed; the finder counts these calls and only reports an overall
     * failure once every target has reported one.
     */
    void onProbeError(URL url, ServerSocketException pServerSocketException);

}
