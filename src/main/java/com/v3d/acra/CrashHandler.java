package com.v3d.acra;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.provider.Settings;

import com.v3d.acra.d.ReportStorage;
import com.v3d.acra.g.ACRAConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.v3d.acra.l.StreamUtils;

/**
 * Builds crash reports with the configured fields and stores them: for uncaught exceptions when
 * installed as the default handler, and for exceptions reported silently. Also holds the custom
 * data and the SDK state that go into every report.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String LOG_TAG = "CrashHandler";

    private final Context context;
    private final ACRAConfig config;
    private final ReportStorage storage;
    private final Thread.UncaughtExceptionHandler previousHandler;

    private final Map<String, String> customData = new LinkedHashMap<>();

    private int sdkState;

    /**
     * @param install true to become the default uncaught exception handler, the previous one being
     *                called after the report is stored
     */
    public CrashHandler(Context context, ACRAConfig config, ReportStorage storage, boolean install) {
        this.context = context;
        this.config = config;
        this.storage = storage;
        if (config.getDqaId() != null) {
            customData.put(V3DACRA.DQA_ID, config.getDqaId());
        }
        if (install) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        } else {
            previousHandler = null;
        }
    }

    /**
     * Adds or replaces a custom data entry.
     *
     * @return the previous value for the key, or null
     */
    public String putCustomData(String key, String value) {
        synchronized (customData) {
            return customData.put(key, value);
        }
    }

    /**
     * Sets the SDK state written in reports.
     *
     * @return the previous state
     */
    public synchronized int updateSdkState(int newState) {
        int previous = sdkState;
        sdkState = newState;
        return previous;
    }

    /**
     * Stores a silent report for a caught exception.
     */
    public void reportException(Throwable e) {
        store(Thread.currentThread(), e, true);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        store(thread, e, false);
        if (config.getCrashProtectionName() != null) {
            // Last crash time, readable by the app after restart
            context.getSharedPreferences(config.getCrashProtectionName(), Context.MODE_PRIVATE)
                    .edit().putLong("last_crash", System.currentTimeMillis()).commit();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, e);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    private void store(Thread thread, Throwable e, boolean silent) {
        long date = System.currentTimeMillis();
        try {
            storage.store(buildReport(thread, e, silent, date).toString(), date, silent, config.getReportLimit());
        } catch (Exception ex) {
            ACRACore.logger.error(LOG_TAG, "Report not stored", ex);
        }
    }

    private JSONObject buildReport(Thread thread, Throwable e, boolean silent, long date) throws JSONException {
        JSONObject report = new JSONObject();
        Map<String, String> custom;
        synchronized (customData) {
            custom = new LinkedHashMap<>(customData);
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            // version fields stay out of the report
        }
        for (ReportField field : config.getReportFields()) {
            try {
                Object value = collect(field, thread, e, silent, date, custom, packageInfo);
                if (value != null) {
                    report.put(field.name(), value);
                }
            } catch (RuntimeException ex) {
                ACRACore.logger.warn(LOG_TAG, "Field " + field + " not collected: " + ex.getMessage());
            }
        }
        return report;
    }

    private Object collect(ReportField field, Thread thread, Throwable e, boolean silent, long date,
                           Map<String, String> custom, PackageInfo packageInfo) throws JSONException {
        switch (field) {
            case REPORT_ID:
                return UUID.randomUUID().toString();
            case APP_VERSION_CODE:
                return packageInfo != null ? packageInfo.versionCode : null;
            case APP_VERSION_NAME:
                return packageInfo != null ? packageInfo.versionName : null;
            case PACKAGE_NAME:
                return context.getPackageName();
            case PHONE_MODEL:
                return Build.MODEL;
            case ANDROID_VERSION:
                return Build.VERSION.RELEASE;
            case BUILD:
                return Build.FINGERPRINT;
            case BRAND:
                return Build.BRAND;
            case PRODUCT:
                return Build.PRODUCT;
            case TOTAL_MEM_SIZE: {
                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                return stat.getBlockCountLong() * stat.getBlockSizeLong();
            }
            case AVAILABLE_MEM_SIZE: {
                StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
                return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            }
            case CUSTOM_DATA:
                return new JSONObject(custom);
            case STACK_TRACE: {
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                return writer.toString();
            }
            case USER_CRASH_DATE:
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(date));
            case DUMPSYS_MEMINFO: {
                Runtime runtime = Runtime.getRuntime();
                return "max=" + runtime.maxMemory() + " total=" + runtime.totalMemory() + " free=" + runtime.freeMemory();
            }
            case IS_SILENT:
                return silent;
            case INSTALLATION_ID:
                return installationId();
            case DEVICE_FEATURES: {
                JSONObject features = new JSONObject();
                FeatureInfo[] infos = context.getPackageManager().getSystemAvailableFeatures();
                if (infos != null) {
                    for (FeatureInfo info : infos) {
                        if (info.name != null) {
                            features.put(info.name, true);
                        }
                    }
                }
                return features;
            }
            case ENVIRONMENT: {
                JSONObject environment = new JSONObject();
                environment.put("DataDirectory", Environment.getDataDirectory().getPath());
                environment.put("RootDirectory", Environment.getRootDirectory().getPath());
                environment.put("ExternalStorageState", Environment.getExternalStorageState());
                return environment;
            }
            case SETTINGS_SYSTEM:
                return settings(Settings.System.CONTENT_URI);
            case SETTINGS_SECURE:
                return settings(Settings.Secure.CONTENT_URI);
            case SETTINGS_GLOBAL:
                return settings(Settings.Global.CONTENT_URI);
            case THREAD_DETAILS: {
                JSONObject details = new JSONObject();
                details.put("id", thread.getId());
                details.put("name", thread.getName());
                details.put("priority", thread.getPriority());
                if (thread.getThreadGroup() != null) {
                    details.put("groupName", thread.getThreadGroup().getName());
                }
                return details;
            }
            case SDK_STATE:
                synchronized (this) {
                    return sdkState;
                }
            case SDK_VERSION_CODE:
                return custom.get(V3DACRA.SDK_VERSION_CODE);
            case SDK_VERSION_NAME:
                return custom.get(V3DACRA.SDK_VERSION_NAME);
            default:
                return null;
        }
    }

    /**
     * Reads every name/value pair of one settings table.
     */
    private JSONObject settings(Uri table) throws JSONException {
        JSONObject values = new JSONObject();
        ContentResolver resolver = context.getContentResolver();
        Cursor cursor = resolver.query(table, new String[]{"name", "value"}, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (name != null) {
                        values.put(name, cursor.getString(1));
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return values;
    }

    /**
     * Returns an id made once per installation and kept in the app's files.
     */
    private String installationId() {
        File file = new File(context.getFilesDir(), "V3DACRA-INSTALLATION");
        try {
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                try {
                    return StreamUtils.readString(in);
                } finally {
                    in.close();
                }
            }
            String id = UUID.randomUUID().toString();
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(id.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return id;
        } catch (IOException e) {
            return null;
        }
    }
}
