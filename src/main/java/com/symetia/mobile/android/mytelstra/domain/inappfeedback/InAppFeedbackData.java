/*
 * Holds a "data" value and a "rate" value, both strings, set once in the constructor and written
 * to JSON by Gson.
 */
package com.symetia.mobile.android.mytelstra.domain.inappfeedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InAppFeedbackData implements Serializable {

    private static final long serialVersionUID = -1623182986775626247L;

    @SerializedName("data")
    private String data;

    @SerializedName("rate")
    private String rate;

    public InAppFeedbackData(final String data, final String rate) {
        this.data = data;
        this.rate = rate;
    }
}
