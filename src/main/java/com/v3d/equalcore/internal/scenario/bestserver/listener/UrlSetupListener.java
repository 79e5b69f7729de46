package com.v3d.equalcore.internal.scenario.bestserver.listener;

import java.net.URL;

/**
 * Same contract as the string variant, but the successful target is reported as a URL;
 * BestServerFinder delivers these calls on the looper thread given to start.
 */
public interface UrlSetupListener {

    /**
     * The setup has been a success
     * @param pURL The url that has been successfully called
     * @param pTimestamp The timestamp reported with the result
     */
    void onSetupDone(URL pURL, long pTimestamp);

    /**
     * The setup has been a NOT successful
     * @param pErrorCode An error code
     * @param pErrorInfo The error message
     */
    void onSetupFailed(int pErrorCode, String pErrorInfo);

}
