package com.symetia.mobile.android.mytelstra.domain.microservices;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class to carry data common for all the Base Response returned by R&D Microservices
 *
 * @param <DataTypeWrapper> Data object, it could be JsonArray, JsonObjects, String etc.
 */
public class BaseResponse<DataTypeWrapper> implements Serializable {

    @SerializedName("time")
    private String time;

    @SerializedName("correlationId")
    private String correlationId;

    private DataTypeWrapper data;

    public String getCorrelationId() {
        return correlationId;
    }

    public DataTypeWrapper getData() {
        return data;
    }

    public String getTime() {
        return time;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setData(DataTypeWrapper data) {
        this.data = data;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        // Output starts "BaseResponse{, time=..." because the first append also begins with a
        // comma; data is never included.
        final StringBuilder sb = new StringBuilder("BaseResponse{");
        sb.append(", time='").append(time).append('\'');
        // No closing quote is appended after correlationId, unlike time.
        sb.append(", correlationId='").append(correlationId);
        sb.append('}');
        return sb.toString();
    }
}
