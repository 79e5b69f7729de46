package com.symetia.mobile.android.mytelstra.domain.beacons;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The raw feedback text of a beacon feedback payload.
 */
public class FeedbackData implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("data")
    private String data;

    public void setData(String data) {
        this.data = data;
    }
}
