/*
 * Declares logging control: registering debug and spooler listeners, starting logging, clearing
 * logs, and reading whether logging is on and at what level.
 */
package com.v3d.equalcore.internal.api;

import com.v3d.equalcore.internal.debug.DebugListener;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;

public interface LoggingApi extends EqComponent {

    void registerDebugListener(DebugListener listener);

    void startLogging();

    void cleanLogs();

    boolean isLogEnabled();

    int getLogsLevel();

    void registerEventListener(SpoolerResultListener listener);

    /**
     * The only method here that declares an exception, so callers must handle whatever
     * EQTechnicalException requires.
     */
    long getLogFileSize() throws EQTechnicalException;
}
