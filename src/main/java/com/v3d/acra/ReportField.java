package com.v3d.acra;

/**
 * The fields a crash report can hold; the configuration lists the ones collected. Each field's
 * name is its key in the report's JSON.
 */
public enum ReportField {
    REPORT_ID,
    APP_VERSION_CODE,
    APP_VERSION_NAME,
    PACKAGE_NAME,
    PHONE_MODEL,
    ANDROID_VERSION,
    BUILD,
    BRAND,
    PRODUCT,
    /**
     * Size of the internal storage, in bytes.
     */
    TOTAL_MEM_SIZE,
    /**
     * Free space of the internal storage, in bytes.
     */
    AVAILABLE_MEM_SIZE,
    CUSTOM_DATA,
    STACK_TRACE,
    USER_CRASH_DATE,
    DUMPSYS_MEMINFO,
    /**
     * True for exceptions reported through handleSilentException, false for crashes.
     */
    IS_SILENT,
    INSTALLATION_ID,
    DEVICE_FEATURES,
    ENVIRONMENT,
    SETTINGS_SYSTEM,
    SETTINGS_SECURE,
    SETTINGS_GLOBAL,
    THREAD_DETAILS,
    /**
     * The SDK state last set through updateSdkState.
     */
    SDK_STATE,
    SDK_VERSION_CODE,
    SDK_VERSION_NAME
}
