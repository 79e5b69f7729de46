/*
 * Sets up crash reporting for the current process. It validates the configuration, creates the
 * report storage and crash handler, and when sending is enabled it creates a report dispatcher.
 * The process name, read from the process's own command line, decides whether this is the
 * reporting process that ends in the checked suffix. If it is, the crash handler receives false
 * for its last flag and no dispatcher is created here. The static logger is shared by all code
 * that reads ACRACore.logger and can be replaced at any time.
 */
package com.v3d.acra;

import android.content.Context;

import com.v3d.acra.d.ReportStorage;
import com.v3d.acra.g.ACRAConfig;
import com.v3d.acra.i.DefaultLogger;
import com.v3d.acra.i.Logger;
import com.v3d.acra.j.ConfigValidator;
import com.v3d.acra.l.ReportDispatcher;
import com.v3d.acra.l.StreamUtils;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Central class of V3DAcra, holding the report storage and the crash handler.
 */
public final class ACRACore {
    /**
     * Public and mutable, so logging goes through whichever Logger was assigned last.
     */
    public static Logger logger = new DefaultLogger();

    private final Context context;
    private final ACRAConfig config;

    private final ReportStorage reportStorage;
    private final CrashHandler crashHandler;

    public ACRACore(Context context, ACRAConfig config, boolean enableSendReport) {

        String processName = null;

        try {
            FileInputStream stream = new FileInputStream("/proc/self/cmdline");
            processName = StreamUtils.readString(stream).trim();
        } catch (IOException e) {
            // process name stays unknown
        }

        // If we get IOException above, consider we are not in the same process
        boolean excludeCurrentInternalSdkProcess = processName != null && processName.endsWith(":equalonereport");

        this.context = context;
        this.config = config;
        new ConfigValidator(context, config).validate();

        reportStorage = new ReportStorage(context);
        crashHandler = new CrashHandler(context, config, reportStorage, !excludeCurrentInternalSdkProcess);

        if (enableSendReport && !excludeCurrentInternalSdkProcess) {

            ReportDispatcher reportDispatcher = new ReportDispatcher(context, config);

            // sendPending runs before register, so stored reports go out at startup only when
            // isSendOnStart is set.
            if (config.isSendOnStart()) {
                reportDispatcher.sendPending();
            }

            reportDispatcher.register();
        }
    }

    public ReportStorage getReportStorage() {
        return reportStorage;
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }
}
