/*
 * Response holding one guid string. It offers only a getter, so the value comes from
 * deserialization.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.wifi;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StepUpResponse implements Serializable {


    public final long serialVersionUID = 4244476346164798l;

    @SerializedName("guid")
    String guid;


    public String getGuid() {
        return guid;
    }

}
