package com.v3d.equalcore.external;

/**
 * Receives lifecycle changes of the equal core service, one callback per transition.
 */
public interface EQServiceStateListener {

    /**
     * Called as soon as equal core service started.
     */
    void onServiceStarted();

    /**
     * Called as soon as equal core service stopped.
     */
    void onServiceStopped();

    /**
     * Called as soon as equal core service paused.
     */
    void onServicePaused();

    /**
     * Called as soon as equal core service mode changed.
     * @param mode mode
     */
    void onServiceModeChanged(int mode);

    /**
     * Called as soon as equal core service resumed.
     */
    void onServiceResumed();
}
