package com.v3d.equalcore.internal.provider.voicecall;

/**
 * Interface to control a voice call monitor.
 * It should be implemented by monitors that can be started/stopped.
 */
public interface VoiceCallControl {

    /**
     * Start the monitoring of voice call.
     * @return true if the monitor could be started.
     */
    boolean start();

    /**
     * Stop the monitoring.
     */
    void stop();
}
