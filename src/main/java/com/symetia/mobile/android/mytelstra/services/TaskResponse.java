/*
 * Carries either a response object or error details. The default error code of -1, together with a
 * null message, means success.
 */
package com.symetia.mobile.android.mytelstra.services;

import java.io.Serializable;

public class TaskResponse<T> implements Serializable {
    private int errorCode = -1;
    private String errorMessage;
    private String errorTitle;
    private T responseDataObject;

    /**
     * Builds a raw, untyped response with no data object. The title holds whatever the caller
     * passes, such as the URL from FailureMapper.
     */
    public static TaskResponse error(String title, String message, int code) {
        TaskResponse taskResponse = new TaskResponse();
        taskResponse.errorTitle = title;
        taskResponse.errorMessage = message;
        taskResponse.errorCode = code;
        return taskResponse;
    }

    public static TaskResponse error(int errorCode) {
        TaskResponse taskResponse = new TaskResponse();
        taskResponse.errorCode = errorCode;
        return taskResponse;
    }

    /**
     * Error title
     */
    public String getErrorTitle() {
        return this.errorTitle;
    }

    /**
     * Object which needs to be used
     */
    public T getResponseDataObject() {
        return this.responseDataObject;
    }

    /**
     * Returns true if there are errors
     */
    public boolean hasErrors() {
        // Any code of 0 or above, or any message, counts as an error. error(0) and error(url, msg,
        // 500) both report errors, while new TaskResponse(data) and new TaskResponse(-1) do not.
        return this.errorCode > -1 || this.errorMessage != null;
    }

    public TaskResponse(int errorCode) {
        this.errorCode = errorCode;
    }

    public TaskResponse() {
        // Empty constructor
    }

    public TaskResponse(T responseDataObject) {
        this.responseDataObject = responseDataObject;
    }
}
