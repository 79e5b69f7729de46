/*
 * Sets up logging from the configured height value, read as a server log level. At construction it
 * clears the logger registry, configures GLog, and, when logging is enabled and the folder could
 * be resolved, registers a file logger in the app's files/logs folder capped at 5,000,000 bytes.
 * It also builds a LogSender from the "trace" service for uploads. start wipes the folder when
 * logging is disabled, and registerDebugListener rolls the file logger over before sending.
 */
package com.v3d.equalcore.internal.debug;

import android.content.Context;
import android.os.Looper;

import com.symetia.mobile.android.mytelstra.view.DateFormatter;
import com.v3d.android.library.gateway.GLog;
import com.v3d.android.library.logger.loggers.FileLogger;
import com.v3d.android.library.logger.loggers.Logger;
import com.v3d.equalcore.internal.StateCallback;
import com.v3d.equalcore.internal.api.LoggingApi;
import com.v3d.equalcore.internal.api.ManagerRegistry;
import com.v3d.equalcore.internal.config.model.EndpointState;
import com.v3d.equalcore.internal.debug.sender.LogSender;
import com.v3d.equalcore.internal.exception.EQTechnicalException;
import com.v3d.equalcore.internal.http.ServiceRegistry;
import com.v3d.equalcore.internal.upload.TraceUploadRequest;
import com.v3d.equalcore.internal.manager.BaseManager;
import com.v3d.equalcore.internal.provider.EQKpiEvents;
import com.v3d.equalcore.internal.spooler.SpoolerResultListener;
import com.v3d.equalcore.internal.utils.executor.TaskExecutor;
import com.v3d.equalcore.internal.utils.safemode.SafeModeManager;

import k.e.b.a.log.LogUtil;
import k.e.b.a.log.LoggerRegistry;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * This class manages the debug events. It sends the debug logs to the server. The manager can be
 * configured to add a file logger saving 5MB of logs in internal storage.
 */
public class EQDebugManager extends BaseManager<EndpointState> implements LoggingApi {

  /**
   * Shares the logs folder with the file logger, so uploads read the files the logger writes.
   */
  private final LogSender logSender;

  // Log folder
  private File logsDir;

  // Default logger
  private final FileLogger fileLogger;

  /**
   * Used only to reach the spooler in registerEventListener.
   */
  private final ManagerRegistry sessionManager;

  /**
   * Log level as configured on the server.
   */
  private enum LogLevelServer {
    /**
     * Lower numbers are more verbose; 5 turns logging off, and -1 is the default.
     */
    EQLogLevelServerDefault(-1),
    EQLogLevelServerVerbose(1),
    EQLogLevelServerInfo(2),
    EQLogLevelServerWarning(3),
    EQLogLevelServerError(4),
    EQLogLevelServerNoLog(5);

    private final int mServerLevel;

    LogLevelServer(int serverLevel) {
      mServerLevel = serverLevel;
    }

    /**
     * Linear search over the constants; a value with no match, such as 0 or 7, gives null.
     */
    public static LogLevelServer getServerLevel(int serverLevel) {
      for (LogLevelServer levelServer : values()) {
        if (levelServer.mServerLevel == serverLevel) {
          return levelServer;
        }
      }
      return null;
    }
  }

  private final WeakReference<StateCallback> engineRef;

  /**
   * Debug manager.
   */
  public EQDebugManager(
      Context context,
      EndpointState config,
      TaskExecutor executor,
      ServiceRegistry reg,
      ManagerRegistry sessionManager,
      WeakReference<StateCallback> callbackRef,
      Looper userThread) {
    super(context, config);
    engineRef = callbackRef;
    try {
      // If this fails, logsDir stays null: no file logger is added, getLogFileSize throws 10002
      // and LogSender reports error 10002.
      logsDir = new File(context.getFilesDir() + "/logs");
    } catch (Exception e) {
      LogUtil.warning("V3D-EQ-LOG", e.getLocalizedMessage());
      logsDir = null;
    }

    // GLog is given a null folder when logging is disabled.
    GLog.configure(isLogEnabled() ? logsDir : null, config.getHeight());
    LoggerRegistry loggerRegistry = LoggerRegistry.INSTANCE;
    // Clears any previously registered loggers, so the registry starts empty before the file
    // logger below is added.
    loggerRegistry.removeAllLoggers();

    FileLogger newFileLogger;
    if (isLogEnabled()) {
      Logger.LogLevel logLevel;
      // Worked cases: height 3 maps to Warning and WARNING. Height -1 takes the default branch,
      // and height 0 gets null; both become OFF. Because both are below 5, isLogEnabled is true,
      // and a file logger is still created, but at level OFF.
      LogLevelServer levelServer = LogLevelServer.getServerLevel(config.getHeight());
      if (levelServer != null) {
        switch (levelServer) {
          case EQLogLevelServerError:
            logLevel = Logger.LogLevel.ERROR;
            break;
          case EQLogLevelServerWarning:
            logLevel = Logger.LogLevel.WARNING;
            break;
          case EQLogLevelServerVerbose:
            logLevel = Logger.LogLevel.VERBOSE;
            break;
          case EQLogLevelServerInfo:
            logLevel = Logger.LogLevel.INFO;
            break;
          default:
            logLevel = Logger.LogLevel.OFF;
            break;
        }
      } else {
        logLevel = Logger.LogLevel.OFF;
      }

      if (logsDir != null) {
        newFileLogger = new FileLogger(logLevel, logsDir, 5000000L, "");
        loggerRegistry.addLogger(newFileLogger);
      } else {
        newFileLogger = null;
      }
    } else {
      newFileLogger = null;
    }
    fileLogger = newFileLogger;
    this.sessionManager = sessionManager;
    // The service may be missing; LogSender then logs and sends nothing.
    TraceUploadRequest traceRequest =
        (TraceUploadRequest) reg.getService("trace");
    // Prepare the log sender
    logSender = new LogSender(executor, traceRequest, logsDir, userThread);
  }

  /**
   * Start manager.
   *
   * <p>It cleans the logs folder when logging is disabled
   */
  @Override
  protected void start() {
    // With logging disabled, files left from earlier runs are deleted on start.
    if (!isLogEnabled()) {
      LogUtil.verbose("V3D-EQ-LOG", "clean logs folder");
      if (logsDir != null) {
        DateFormatter.deleteDirectoryContents(logsDir);
      }
    }
  }

  /**
   * Stop manager.
   */
  @Override
  protected void stop(EQKpiEvents eventsToSend) {
    // Nothing
  }

  @Override
  public long getLogFileSize() throws EQTechnicalException {
    LogUtil.verbose("V3D-EQ-LOG", "get the logs size");
    if (logsDir == null) {
      throw new EQTechnicalException(10002,
          "Failed to get Logs Files Dir");
    }
    return DateFormatter.directorySize(logsDir);
  }

  @Override
  public int getLogsLevel() {
    // Returns the raw configured value, for example -1, not the mapped Logger level.
    return getConfig().getHeight();
  }

  @Override
  public void cleanLogs() {
    LogUtil.verbose("V3D-EQ-LOG", "clean logs folder");
    if (logsDir != null) {
      DateFormatter.deleteDirectoryContents(logsDir);
    }
  }

  @Override
  public void registerDebugListener(final DebugListener callback) {
    // Rollover to send current logs
    if (fileLogger != null) {
      // Skipped when no file logger was created; the send still runs.
      fileLogger.rollOver();
    }
    logSender.sendLogs(callback);
  }

  @Override
  public void registerEventListener(SpoolerResultListener listener) {
    sessionManager.getSpoolerManager().sendAllKpis(listener, true);
  }

  @Override
  public String getName() {
    return "DEBUG";
  }

  @Override
  public void startLogging() {
    // Safe mode is turned off and its data cleared before the engine callback runs; if the weak
    // reference has been cleared, only the first two steps happen.
    SafeModeManager manager = SafeModeManager.getInstance();
    manager.deactivateSafeMode();
    manager.clearData();
    StateCallback callback = engineRef.get();
    if (callback != null) {
      callback.execute();
    }
  }

  @Override
  public boolean isLogEnabled() {
    // Enabled for any value below 5: 4 gives true, while 5 and 6 give false.
    return getConfig().getHeight() < LogLevelServer.EQLogLevelServerNoLog.mServerLevel;
  }
}
