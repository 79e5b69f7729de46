/*
 * Gson target for a payload whose "ErrorReport" key holds an ErrorReport. The getter returns null
 * when the key is absent.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

import com.google.gson.annotations.SerializedName;

public class ErrorReportJsonResponseWrapper {
    @SerializedName("ErrorReport")
    private ErrorReport errorReport;

    public ErrorReport getErrorReport() {
        return errorReport;
    }

    public void setErrorReport(ErrorReport errorReport) {
        this.errorReport = errorReport;
    }
}
