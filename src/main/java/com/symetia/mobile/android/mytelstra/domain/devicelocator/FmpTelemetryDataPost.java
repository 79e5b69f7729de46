/*
 * Carries a device location report: latitude, longitude, accuracy and signal time, plus optional
 * version, correlation id, hashed MSISDN and IMEI. It is serialized to JSON under capitalised
 * keys, and only the IMEI, MSISDN hash and signal time have getters.
 */
package com.symetia.mobile.android.mytelstra.domain.devicelocator;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FmpTelemetryDataPost implements Serializable {

    private static final long serialVersionUID = 201806270618L;

    @SerializedName("BatteryLevel")
    private int   batteryLevel;

    @SerializedName("Latitude")
    private double latitude;

    @SerializedName("Version")
    private String version;

    @SerializedName("CorrelationId")
    private String correlationId;

    @SerializedName("Longitude")
    private double longitude;

    @SerializedName("Accuracy")
    private double accuracy;

    @SerializedName("SignalDateTime")
    private String signalDateTime;

    @SerializedName("MsisdnHash")
    private String msisdnHash;

    @SerializedName("Imei")
    private String imei;

    public String getImei() {
        return imei;
    }

    public String getMsisdnHash() {
        return msisdnHash;
    }

    public String getSignalDateTime() {
        return signalDateTime;
    }

    /**
     * Sets the identifying values (version, correlation id, MSISDN hash and IMEI) together with
     * the location reading and its time.
     */
    public FmpTelemetryDataPost(String version, String correlationId, double latitude, double longitude, double accuracy, String signalDateTime, String msisdnHash, String imei)
    {
        this.version = version;
        this.correlationId = correlationId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.signalDateTime = signalDateTime;
        this.msisdnHash = msisdnHash;
        this.imei = imei;
    }


    /**
     * Location-only form: version, correlationId, msisdnHash and imei stay null. By default Gson
     * leaves null fields out of its JSON output unless serializeNulls is enabled.
     */
    public FmpTelemetryDataPost(double latitude, double longitude, double accuracy, String signalDateTime)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.signalDateTime = signalDateTime;
    }

}
