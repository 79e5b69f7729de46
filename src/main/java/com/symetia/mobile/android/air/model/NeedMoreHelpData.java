/*
 * Gson-mapped pair of help title and body read from the JSON keys "title" and "body"; with no
 * setters, its values come from deserialization.
 */
package com.symetia.mobile.android.air.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NeedMoreHelpData implements Serializable {
    @SerializedName("body")
    private String needMoreHelpBody;
    @SerializedName("title")
    private String needMoreHelpTitle;

    public String getNeedMoreHelpBody() {
        return needMoreHelpBody;
    }

    public String getNeedMoreHelpTitle() {
        return needMoreHelpTitle;
    }
}
