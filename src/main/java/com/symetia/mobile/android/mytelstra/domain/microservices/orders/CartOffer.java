/*
 * Describes one offer entry in a cart order: an action, such as create or cancel, and an offer id.
 * It also holds constants for the action values and for known offer ids, for use as entries in
 * SubmitCartOrderRequest's offers list.
 */
package com.symetia.mobile.android.mytelstra.domain.microservices.orders;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartOffer implements Serializable {

    private static final long serialVersionUID = 3597495191877391966L;

    public static final String ACTION_CREATE = "CREATE";

    public static final String ACTION_CANCEL = "CANCEL";

    public static final String ID_OUTBOUND_ROAM = "OutboundRoam";

    public static final String ID_INTL_DAY_PASS = "INTL_DAY_PASS";

    public static final String SYMETIA_ONE_NUMBER_SUBSCRIPTION = "SYMETIA_ONE_NUMBER_SUBSCRIPTION";

    public static final String ID_STREAM_SAVER = "STREAM_SAVER";

    /**
     * Set from ACTION_CREATE or ACTION_CANCEL when building a request; Gson writes it under
     * "action".
     */
    @SerializedName("action")
    private String action;

    @SerializedName("id")
    private String id;

    public String getAction() {
        return action;
    }

    public String getId() {
        return id;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setId(String id) {
        this.id = id;
    }
}
