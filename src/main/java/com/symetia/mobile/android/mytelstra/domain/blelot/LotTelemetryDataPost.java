/*
 * Body of a telemetry post: a correlation id, a version number and a list of TelemetryDataPost
 * entries, mapped to capitalised JSON keys by Gson. The list is stored by reference, so changes
 * made to it after setTelemetry show up in the posted body.
 */
package com.symetia.mobile.android.mytelstra.domain.blelot;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LotTelemetryDataPost implements Serializable {
    private static final long serialVersionUID = 201709061101L;

    @SerializedName("CorrelationId")
    private String correlationId; // NOSONAR

    @SerializedName("Telemetry")
    private List<TelemetryDataPost> telemetry;

    /**
     * An int left unset serializes as 0.
     */
    @SerializedName("Version")
    private int version;

    public String getCorrelationId() {
        return correlationId;
    }

    public List<TelemetryDataPost> getTelemetry() {
        return telemetry;
    }

    public int getVersion() {
        return version;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setTelemetry(List<TelemetryDataPost> telemetry) {
        this.telemetry = telemetry;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
