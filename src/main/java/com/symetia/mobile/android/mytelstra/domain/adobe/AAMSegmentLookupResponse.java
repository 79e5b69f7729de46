/*
 * Holds a JSON response as Gson reads it: each field is filled from the key named in its
 * @SerializedName annotation, and the stuff entries become an array of Stuff objects.
 */
package com.symetia.mobile.android.mytelstra.domain.adobe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AAMSegmentLookupResponse implements Serializable {
    /**
     * Fixed value, so serialized copies stay readable while it is unchanged; changing it makes
     * earlier copies fail to deserialize.
     */
    private static final long serialVersionUID = 331664317107525745L;

    @SerializedName("dcs_region")
    private String dcsRegion;

    /**
     * Stays null, not empty, when the JSON has no stuff key, because Gson only sets fields whose
     * keys are present.
     */
    @SerializedName("stuff")
    private Stuff[] stuff;

    @SerializedName("tid")
    private String tid;

    @SerializedName("uuid")
    private String uuid;

    public String getDcsRegion() {
        return dcsRegion;
    }

    public Stuff[] getStuff() {
        return stuff;
    }

    public String getTid() {
        return tid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDcsRegion(String dcsRegion) {
        this.dcsRegion = dcsRegion;
    }

    public void setStuff(Stuff[] stuff) {
        this.stuff = stuff;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
