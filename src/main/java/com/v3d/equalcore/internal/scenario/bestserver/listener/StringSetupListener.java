package com.v3d.equalcore.internal.scenario.bestserver.listener;

/**
 * Listener for the outcome of a setup where the successful target is reported as a plain string;
 * exactly one of the two methods is expected per setup.
 */
public interface StringSetupListener {

    /**
     * The setup has been a success
     * @param pURL The url that has been successfully called
     * @param pTimestamp The timestamp reported with the result
     */
    void onSetupDone(String pURL, long pTimestamp);

    /**
     * The setup has been a NOT successful
     * @param pErrorCode An error code
     * @param pErrorInfo The error message
     */
    void onSetupFailed(int pErrorCode, String pErrorInfo);

}
