package com.v3d.equalcore.external.manager;

/**
 * Client view of the engine's debug manager (manager code 200): whether file logs are kept and at
 * which level.
 */
public interface EQDebugManager extends EQManagerInterface {

    /**
     * Returns the log level configured for the engine.
     */
    int getLogsLevel();

    /**
     * Tells whether logs are written to files.
     */
    boolean isLogEnabled();
}
