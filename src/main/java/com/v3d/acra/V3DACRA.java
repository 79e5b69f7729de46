package com.v3d.acra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.v3d.acra.g.ACRAConfig;
import com.v3d.acra.g.ConfigBuilder;
import com.v3d.acra.i.Logger;
import com.v3d.acra.sender.ReportSender;

import java.util.Date;

/**
 *
 * Main entry point of V3DAcra
 *
 *
 */
public final class V3DACRA {

    public static final String SDK_VERSION_CODE = "Version Code";
    public static final String SDK_VERSION_NAME = "Version Name";
    public static final String SDK_PACKAGENAME = "Package";
    public static final String DQA_ID = "DqaId";
    public static final String PORTAL_URL = "Portal";

    /**
     * Used as the report URL whenever init gets null for reportUrl.
     */
    private static final String BASE_URL = "https://in.appcenter.ms/logs?Api-Version=1.0.0";

    /**
     * The logcat tag for ACRA.
     */
    public static final String LOG_TAG = ACRACore.class.getSimpleName();
    /**
     * Fields collected in every report; SDK_VERSION_CODE and SDK_VERSION_NAME are filled from
     * init's custom data.
     */
    public static final ReportField[] SDK_REPORT_FIELDS = new ReportField[]{
            ReportField.REPORT_ID,
            ReportField.APP_VERSION_CODE, ReportField.APP_VERSION_NAME, ReportField.PACKAGE_NAME,
            ReportField.PHONE_MODEL, ReportField.ANDROID_VERSION,// phones information
            ReportField.BUILD, ReportField.BRAND, ReportField.PRODUCT,  // build related information
            ReportField.TOTAL_MEM_SIZE, ReportField.AVAILABLE_MEM_SIZE,// Phone extra info
            ReportField.CUSTOM_DATA, ReportField.STACK_TRACE, ReportField.USER_CRASH_DATE, ReportField.DUMPSYS_MEMINFO,// handled / unhandled crash specific
            ReportField.IS_SILENT, ReportField.INSTALLATION_ID, ReportField.DEVICE_FEATURES, ReportField.ENVIRONMENT,ReportField.SETTINGS_SYSTEM,
            ReportField.SETTINGS_SECURE, ReportField.SETTINGS_GLOBAL,
            ReportField.THREAD_DETAILS, ReportField.SDK_STATE,
            ReportField.SDK_VERSION_CODE, ReportField.SDK_VERSION_NAME // SDK version
    };

    /**
     * Holds the context passed to init for the life of the process; every facade method treats
     * null as not initialized and does nothing or returns a default.
     */
    @SuppressLint("StaticFieldLeak")
    private static ACRACore mACRA;

    /**
     * Initializes the crash handling.
     * If it has already been called, this method has no effect.
     *
     * @param context             the application context.
     * @param reportUrl           Url to send crash report, the default url if null.
     * @param reportEnabled       Specify if reporting is enabled
     * @param servicePackageName Name of service package to send reports
     * @param reportLimit         Limit of stored reports
     * @param dqaId               DQA id
     * @param v3dPackage          Package name of reference app
     * @param v3dVersionCode      Version code of reference app
     * @param v3dVerionName       Version name of reference app
     */
    public static void init(Context context, String reportUrl, boolean reportEnabled, String servicePackageName, int reportLimit, String dqaId, String v3dPackage, int v3dVersionCode, String v3dVerionName) {

        // Only the first call takes effect; later calls with different arguments are ignored, not
        // applied.
        if (mACRA != null) {
            ACRACore.logger.info(LOG_TAG, "V3DACRA is already initialized");
            return;
        }

        if (reportUrl == null) {
            reportUrl = BASE_URL;
        }

        // Defines ACRA configuration
        ConfigBuilder builder = new ConfigBuilder();
        builder.setReportUrl(reportUrl);
        builder.setReportEnabled(reportEnabled);
        builder.setReportFields(SDK_REPORT_FIELDS);
        builder.setSenderClass(ReportSender.class);
        // The crash protection name is fixed here and cannot be set by the caller.
        builder.setCrashProtectionName("com.v3d.equalcore.CRASH_PROTECTION");
        builder.setReportLimit(reportLimit);
        builder.setProcessName(servicePackageName);
        builder.setDqaId(dqaId);
        ACRAConfig config = builder.build();

        // ACRA Init
        mACRA = new ACRACore(context, config, true);

        // SDK info
        mACRA.getCrashHandler().putCustomData(V3DACRA.SDK_VERSION_CODE, String.valueOf(v3dVersionCode));
        mACRA.getCrashHandler().putCustomData(V3DACRA.SDK_VERSION_NAME, v3dVerionName);
        mACRA.getCrashHandler().putCustomData(V3DACRA.SDK_PACKAGENAME, v3dPackage);
    }

    /**
     * <p>Convenience facade to send silently a caught exception.</p>
     *
     * @param e the unexpected throwable
     */
    public static void handleSilentException(Throwable e) {

        if (mACRA != null) {
            mACRA.getCrashHandler().reportException(e);
        }
    }

    /**
     * <p>Add some data to the generated report.</p>
     *
     * @param key   string to identify your custom data.
     * @param value the literal object or issue description you want to send in your report.
     * @return The crash handler's result, null if not initialized.
     */
    public static String putCustomData(String key, String value) {

        if (mACRA != null) {
            return mACRA.getCrashHandler().putCustomData(key, value);
        } else {
            return null;
        }
    }

    /**
     * Reset all stored reports
     */
    public static void resetCrashes() {

        if (mACRA != null) {
            mACRA.getReportStorage().clear();
        }
    }

    /**
     * Enable debug log
     *
     * @param logTag Debug tag for logs
     */
    public static void enableLog(final String logTag) {

        if (mACRA != null) {

            ACRACore.logger = new Logger() {

                @Override
                public int warn(String tag, String msg, Throwable tr) {
                    return Log.w(logTag, msg, tr);
                }

                @Override
                public int warn(String tag, String msg) {
                    return Log.w(logTag, msg);
                }

                @Override
                public int info(String tag, String msg) {
                    return Log.i(logTag, msg);
                }

                @Override
                public int error(String tag, String msg, Throwable tr) {
                    return Log.e(logTag, msg, tr);
                }

                @Override
                public int error(String tag, String msg) {
                    return Log.e(logTag, msg);
                }
            };
        }
    }

    /**
     * Return number of crashes stored on device
     *
     * @param onlySilent True if only silent report should be counted
     * @param limit      Limit of counted report
     * @param minDate    Min date to start count
     * @param maxDate    Max date to stop count
     * @return number of stored crashes
     */
    public static int getCountCrashes(boolean onlySilent, int limit, Date minDate, Date maxDate) {

        if (mACRA != null) {
            return mACRA.getReportStorage().countCrashes(onlySilent, limit, minDate, maxDate);
        } else {
            return 0;
        }
    }

    /**
     * Update SDK state
     *
     * @param newState New state
     * @return The crash handler's result, -1 if not initialized
     */
    public static int updateSdkState(int newState) {

        if (mACRA != null) {
            return mACRA.getCrashHandler().updateSdkState(newState);
        } else {
            return -1;
        }
    }
}
