package com.v3d.acra.g;

import com.v3d.acra.ReportField;

/**
 * Settings of the crash reporter, built by ConfigBuilder and fixed afterwards.
 */
public final class ACRAConfig {

    private final String reportUrl;
    private final boolean reportEnabled;
    private final ReportField[] reportFields;
    private final Class<?> senderClass;
    private final String crashProtectionName;
    private final int reportLimit;
    private final String processName;
    private final String dqaId;

    ACRAConfig(ConfigBuilder builder) {
        reportUrl = builder.reportUrl;
        reportEnabled = builder.reportEnabled;
        reportFields = builder.reportFields;
        senderClass = builder.senderClass;
        crashProtectionName = builder.crashProtectionName;
        reportLimit = builder.reportLimit;
        processName = builder.processName;
        dqaId = builder.dqaId;
    }

    /**
     * URL to which reports are posted.
     */
    public String getReportUrl() {
        return reportUrl;
    }

    /**
     * Whether stored reports are sent at all.
     */
    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public ReportField[] getReportFields() {
        return reportFields;
    }

    /**
     * Class of the sender; it must have a public no-argument constructor.
     */
    public Class<?> getSenderClass() {
        return senderClass;
    }

    /**
     * Name of the preferences in which the last crash is recorded.
     */
    public String getCrashProtectionName() {
        return crashProtectionName;
    }

    /**
     * Maximum number of reports kept on the device; the oldest go first.
     */
    public int getReportLimit() {
        return reportLimit;
    }

    public String getProcessName() {
        return processName;
    }

    public String getDqaId() {
        return dqaId;
    }

    /**
     * Reports left from earlier runs are sent when the reporter starts.
     */
    public boolean isSendOnStart() {
        return true;
    }
}
