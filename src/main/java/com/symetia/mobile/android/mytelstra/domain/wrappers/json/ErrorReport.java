/*
 * Holds an error code, message and domain. The code starts as "0", and a factory builds a report
 * marked with code "01" for an invalid response model. The message and domain stay null until set.
 */
package com.symetia.mobile.android.mytelstra.domain.wrappers.json;

public class ErrorReport {
    public static final int DEFAULT_GENERAL_ERROR = 0;
    private static final String GENERAL_INVALID_RESPONSE_MODEL = "01";
    private String errorCode;
    private String errorMessage;
    private String errorDomain;

    public ErrorReport() {
        super();

        // The int default is stored as its text, "0".
        errorCode = String.valueOf(DEFAULT_GENERAL_ERROR);
    }

    public ErrorReport(String errorMessage) {
        this();
        this.errorMessage = errorMessage;
    }

    /**
     * A fresh report whose code is "01"; the message and domain stay null.
     */
    public static ErrorReport InvalidModel() {
        ErrorReport errorReport = new ErrorReport();
        errorReport.setErrorCode(GENERAL_INVALID_RESPONSE_MODEL);
        return errorReport;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorDomain() {
        return errorDomain;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDomain(String errorDomain) {
        this.errorDomain = errorDomain;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
