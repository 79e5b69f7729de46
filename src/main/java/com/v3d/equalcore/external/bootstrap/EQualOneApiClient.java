package com.v3d.equalcore.external.bootstrap;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.v3d.android.library.gateway.GLog;
import app.endpoint.manager.ConnectionManager;
import com.v3d.equalcore.external.DqaIdListener;
import com.v3d.equalcore.external.exception.ParcelableException;
import com.v3d.equalcore.external.manager.EQDebugManager;
import com.v3d.equalcore.external.manager.EQManagerInterface;
import com.v3d.equalcore.external.manager.EQUserPreferencesManager;
import com.v3d.equalcore.internal.configuration.customer.CustomerConfiguration;
import lib.core.android.gateway.logging.appender.file.FileAppender;
import k.e.b.a.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * <p>
 *     Entry point to EqualOne API
 * </p>
 *
 *
 * <p>
 *     As simple example, you can start your api with following method:
 * </p>
 *
 * <p>
 *      <pre>
 *          <code>
 *              EQualOneApiClient apiClient = new EQualOneApiClient.Builder(context).setCallbacks(null).build();
 *              apiClient.connect();
 *          </code>
 *      </pre>
 * </p>
 *
 * <p>
 *     The builder lets you set the following configuration option :
 * </p>
 * <p>
 *     <ul>
 *         <li>{@link Builder#setCallbacks(ConnectionCallbacks)}</li>
 *     </ul>
 * </p>
 *
 *
 */
public class EQualOneApiClient implements EQManagerInterface, ConnectionCallbacks, DqaIdListener {


    /**
     *
     * The main builder. It lets set configurations before instantiating an api client.
     *
     */
    public final static class Builder {

        /**
         * The api client callbacks
         **/
        private ConnectionCallbacks callbacks;

        /**
         * Notification android
         **/
        private Notification notification;

        /**
         * Notification channel
         **/
        private NotificationChannel channel;

        /**
         * Android context
         **/
        private Context context;


        /**
         * Constructor base.
         *
         * @param context Android context
         */
        public Builder(Context context) {
            // Stored as given; every client from this builder uses this context for services and
            // files.
            this.context = context;
        }

        /**
         * Set the api client callbacks.
         * It will notify client when the api is connected/disconnected.
         *
         * @param callbacks The callbacks
         *
         * @return the builder
         *
         * @see EQApplication
         */
        public Builder setCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /**
         * Builds the api client
         *
         * @return the Api client
         */
        public EQualOneApiClient build() {
            // Notification and channel have no setters here, so they are always null and the
            // constructor skips channel setup.
            return new EQualOneApiClient(context, callbacks, notification, channel, null);
        }
    }

    /**
     * Client opened status
     */
    public final static int SC_CLIENT_OPENED = 2;

    /**
     * Client closed status
     */
    public final static int SC_CLIENT_CLOSED = 0;

    /**
     * Client in pending status
     */
    public final static int SC_CLIENT_PENDING = 3;

    /**
     * Define if the api is debugging or not
     **/
    private static boolean debugEnabled = false;

    /**
     * Settings API
     */
    private EQUserPreferencesManager mSettingsManager;

    /**
     * Api client connection callbacks
     **/
    private final ConnectionCallbacks mConnectionCallbacks;

    /**
     *
     * The android context
     *
     */
    final Context mContext;

    /**
     * Notification channel
     */
    private NotificationChannel mNotificationChannel;

    /**
     * Possible notification
     */
    private static Notification notification;

    /**
     * Creates an api client. Direct access is not recommended.
     *
     * @param context Android context
     * @param callbacks The api callback listener
     * @param notification The notification android
     *
     * @param listener The DQA ID callback listener
     */
    EQualOneApiClient(Context context,
                      ConnectionCallbacks callbacks,
                      Notification notification, NotificationChannel notificationChannel,
                      DqaRequestCallback listener)
    {
        this.mConnectionCallbacks = callbacks;
        this.mContext = context;
        // Channel registration needs API 26; on older versions the channel is ignored.
        this.mNotificationChannel = notificationChannel;

        // If a notification channel is given, register it
        if(mNotificationChannel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) mContext.getSystemService(
                    Context.NOTIFICATION_SERVICE);
            if(manager != null){
                if(mNotificationChannel != null) {
                    manager.createNotificationChannel(mNotificationChannel);
                }
            }
        }

        // Set default notification (only if no notification provided before)
        synchronized (this) {
            // The notification is static and kept by the first client that supplies one; later
            // ones do not replace it.
            if (EQualOneApiClient.notification == null) {
                if (notification != null) {
                    EQualOneApiClient.notification = notification;
                }
            }
        }
    }

    /**
     * Checks if the api is running inside the SDK or not
     *
     * @param application The android application context
     *
     * @return TRUE if the process is SDK dedicated, FALSE otherwise
     */
    public static boolean isSdkProcess(Application application) {

        // The process name tells the SDK's own processes apart from the host app's.
        FileInputStream in;
        String processName = null;
        int pid = android.os.Process.myPid();
        BufferedReader reader = null;
        try {
            try {
                in = new FileInputStream("/proc/" + pid + "/cmdline");
                // cmdline holds the name ending in a NUL byte, and read() stops at the first 0, so
                // only the name is kept.
                reader = new BufferedReader(new InputStreamReader(in, "iso-8859-1"));
                int c;
                StringBuilder builder = new StringBuilder();
                while ((c = reader.read()) > 0) {
                    builder.append((char) c);
                }
                processName = builder.toString();
            } catch (IOException e) {
                // Fall back on the running processes list
                ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
                // If the process list is unavailable, processName stays null and the method
                // returns false.
                if (manager != null){
                    List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        if (process.pid == pid) {
                            processName = process.processName;
                            break;
                        }
                    }
                }
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
        // Matches the SDK's process suffixes, for example "com.example:equalone".
        return processName != null && (processName.endsWith(":equalone") || processName.endsWith(":equalonereport"));
    }

    /**
     * Connects to the mainEndpoint
     */
    public void connect() {
        // Every client connects to the one shared ConnectionManager and adds itself as a callback,
        // so each connect adds another registration.
        LogUtil.verbose("OREO", "connect()");

        // Instanciate and start endpoints
        ConnectionManager.initialize(mContext, debugEnabled, EQualOneApiClient.notification);

        ConnectionManager endpointManager = ConnectionManager.getInstance();

        // Connect Main endpoint
        endpointManager.addCallback(this);
        endpointManager.connect();
    }

    /**
     * Enables or disables data reporting.
     *
     * @param enabled TRUE to enable data reporting, FALSE otherwise
     */
    public void enable(boolean enabled) {

        // Current status
        int status = getStatus();

        // Get user preference manager if needed
        if(mSettingsManager == null) {
            // Code 300 gives the user preferences manager; it may be null until connected, so it
            // is fetched again on each call until found.
            mSettingsManager = (EQUserPreferencesManager ) getManager(300);
        }

        if(mSettingsManager != null) {
            mSettingsManager.setReportDataEnabled(enabled);
        }

        // Request a DQA-ID once enabled on an opened client
        if(enabled && status == SC_CLIENT_OPENED) {
            // Status is read before changing the preference; a DQA-ID request with retry is sent
            // only when enabling on an open client.
            retryDqaIdRequest(this, true);
        }
    }

    /**
     * Returns the required manager.
     * Beware of checking core status before doing any operation in external application
     *
     * @param managerCode The manager code
     *
     * @return the manager asked, or null
     */
    public EQManagerInterface getManager(int managerCode) {
        return (EQManagerInterface) ConnectionManager.getInstance().getManager(managerCode);
    }

    /**
     * Returns the current status of the api
     *
     * @return the status code
     *
     * @see #SC_CLIENT_CLOSED
     * @see #SC_CLIENT_OPENED
     * @see #SC_CLIENT_PENDING
     */
    public int getStatus() {

        // A null status means the main endpoint is not initialized yet, so it counts as closed.
        Integer status = ConnectionManager.getInstance().getMainEndpoint().getStatus();

        // No mainEndpoint = not initialized...
        if(status == null)
            return SC_CLIENT_CLOSED;

        return status;
    }

    /**
     * Checks if data reporting is enabled, as set by user preferences
     *
     * @return TRUE if data reporting is enabled, FALSE otherwise;
     */
    public boolean isEnable() {

        // Get settings manager if needed
        if(mSettingsManager == null) {
            mSettingsManager = (EQUserPreferencesManager) getManager(300);
        }

        if(mSettingsManager != null) {
            return mSettingsManager.isReportDataEnabled();
        }

        return false;
    }

  /*
  ============================================================================================================================
[IMPLEMENTATION] : ConnectionCallbacks
============================================================================================================================
   */

    /**
     * Method called when api is connected
     */
    @Override
    public final void onConnected() {
        LogUtil.verbose("OREO", "onConnected()");

        // Connected
        if(mConnectionCallbacks != null) {
            // The caller is told first, so it sees the connection before any DQA-ID request
            // starts.
            mConnectionCallbacks.onConnected();
        }

        // Request a DQA-ID if data collect is enabled
        if(new CustomerConfiguration(mContext).getDataCollect() && getStatus() == SC_CLIENT_OPENED) {
            // A data collect flag from the customer configuration and an open status both have to
            // hold before a request.
            retryDqaIdRequest(this,true);
        }

        // SDK logs
        if(getStatus() == SC_CLIENT_PENDING) {
            // Logs are set up only in the pending state; an opened client skips this.
            prepareLogs();
        }
    }

    /**
     * Prepares logs
     */
    private void prepareLogs() {

        // A trace
        LogUtil.verbose("API-CLIENT", "prepareLogs()");

        // Get debug manager
        EQDebugManager debugManager = (EQDebugManager) getManager(200);

        if(debugManager != null) {
            File logDirectory = new File(mContext.getFilesDir() + "/logs");
            // Configured on every call; only the file appender below is guarded against being
            // added twice.
            GLog.configure(logDirectory, 5);

            // Enable logs
            File contextLogs = debugManager.isLogEnabled() ? logDirectory : null;
            int logLevel = debugManager.getLogsLevel();

            // Register the file appender only once
            if (GLog.fileAppender == null && contextLogs != null) {
                // Entries written here carry the prefix "ui_gateway_".
                FileAppender appender = new FileAppender(contextLogs, logLevel, "ui_gateway_");
                GLog.fileAppender = appender;
                GLog.appenders.add("FILE", appender);
            }

            debugManager.isLogEnabled();

        }

    }

    /**
     * Method called when api is disconnected
     *
     * @param reason The disconnection reason
     */
    @Override
    public final void onDisconnected(int reason) {

        LogUtil.verbose("OREO", "onDisconnected()");

        // Disconnect
        if(mConnectionCallbacks != null) {
            mConnectionCallbacks.onDisconnected(reason);
        }

    }

  /*
  ============================================================================================================================
[IMPLEMENTATION] : DqaIdListener
============================================================================================================================
   */

    /**
     * Requests a DQA-ID
     *
     * @param listener The callback listener
     * @param retry Set to true to schedule a retry if an error occured
     */
    public void retryDqaIdRequest(DqaIdListener listener, boolean retry) {
        // The request passes null as its first argument; the result goes through
        // DqaRequestCallback, which may schedule a retry before calling the listener.
        ConnectionManager.getInstance().getMainEndpoint().acceptEula(null, new DqaRequestCallback(this,listener,retry));
    }

    /**
     * Callback method called when DQA-id is accepted
     */
    @Override
    public void onDqaIdAccepted() {

    }

    /**
     * Callback method called when DQA-id has an error (or does not start)
     *
     * @param parcelableException The exception occurred
     */
    @Override
    public void onError(ParcelableException parcelableException) {

    }

}
