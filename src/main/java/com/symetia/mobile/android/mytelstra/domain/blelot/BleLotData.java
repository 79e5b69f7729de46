/*
 * Holds one record with an id, data, a date and a MAC address, read and written by Gson through
 * the @SerializedName keys and kept Serializable with a fixed version number. The date stays a
 * plain string and is not parsed here.
 */
package com.symetia.mobile.android.mytelstra.domain.blelot;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BleLotData implements Serializable {


    private static final long serialVersionUID = 201708150245L;

    /**
     * Filled from the JSON key "rowid", not "id", and defaults to 0 when that key is absent.
     */
    @SerializedName("rowid")
    private long id;

    @SerializedName("data")
    private String data;

    @SerializedName("date")
    private String date;

    @SerializedName("macAddress")
    private String macAddress;

    public String getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
