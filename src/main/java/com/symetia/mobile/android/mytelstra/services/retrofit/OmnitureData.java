/*
 * Holds a serializable channel and page name pair that each service request passes to its base
 * class constructor.
 */
package com.symetia.mobile.android.mytelstra.services.retrofit;

import java.io.Serializable;

public class OmnitureData implements Serializable {
    private static final long serialVersionUID = 8639081639672128656L;
    public String channel;
    public String page;

    public OmnitureData(String channel, String page) {
        this.channel = channel;
        this.page = page;
    }

}
