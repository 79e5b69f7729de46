/*
 * Holds an error reply from the microservices as Gson reads it: the time, a correlation id and a
 * list of GenericErrorResponse entries. The getters and setters only read and write these fields.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;
import com.symetia.mobile.android.mytelstra.domain.GenericErrorResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Error response returned by the microservices.
 */
public class BaseErrorResponse implements Serializable {

    /**
     * Fixed so Java serialization stays compatible; changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 8195841991391773025L;

    @SerializedName("time")
    private String time;

    @SerializedName("correlationId")
    private String correlationId;

    /**
     * Stays null when the reply has no errors key, so callers must check before iterating.
     */
    @SerializedName("errors")
    private List<GenericErrorResponse> errors;

    public String getCorrelationId() {
        return correlationId;
    }

    public List<GenericErrorResponse> getErrors() {
        return errors;
    }

    public String getTime() {
        return time;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setErrors(List<GenericErrorResponse> errors) {
        this.errors = errors;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
