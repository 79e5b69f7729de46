package com.v3d.acra.g;

import com.v3d.acra.ReportField;

/**
 * Builds an ACRAConfig.
 */
public final class ConfigBuilder {

    String reportUrl;
    boolean reportEnabled;
    ReportField[] reportFields = ReportField.values();
    Class<?> senderClass;
    String crashProtectionName;
    int reportLimit;
    String processName;
    String dqaId;

    public ConfigBuilder setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
        return this;
    }

    public ConfigBuilder setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
        return this;
    }

    public ConfigBuilder setReportFields(ReportField[] reportFields) {
        this.reportFields = reportFields;
        return this;
    }

    public ConfigBuilder setSenderClass(Class<?> senderClass) {
        this.senderClass = senderClass;
        return this;
    }

    public ConfigBuilder setCrashProtectionName(String crashProtectionName) {
        this.crashProtectionName = crashProtectionName;
        return this;
    }

    public ConfigBuilder setReportLimit(int reportLimit) {
        this.reportLimit = reportLimit;
        return this;
    }

    public ConfigBuilder setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public ConfigBuilder setDqaId(String dqaId) {
        this.dqaId = dqaId;
        return this;
    }

    public ACRAConfig build() {
        return new ACRAConfig(this);
    }
}
