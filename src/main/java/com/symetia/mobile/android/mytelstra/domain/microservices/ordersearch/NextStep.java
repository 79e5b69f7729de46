package com.symetia.mobile.android.mytelstra.domain.microservices.ordersearch;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Gson-mapped order-search next step. Fields stay null when the payload omits them, so callers
 * must null-check all three getters. Slot has a getter but no setter, so it is only ever filled by
 * deserialization.
 */
public class NextStep implements Serializable {

    /*
        Next Step :
            action  : Description of next activity in the order
                date  : Expected date time for the next activity
                slot  : Applicable for installation / delivery etc where slot is applicable
     */
    public static final long serialVersionUID = 4316647338018813700L;

    @SerializedName("action")
    private String action = null;

    /**
     * Gson needs a date format it can parse into java.util.Date; an unparseable string fails the
     * whole response.
     */
    @SerializedName("date")
    private Date date = null;

    @SerializedName("slot")
    private String slot = null;


    public String getAction() {
        return action;
    }

    public Date getDate() {
        return date;
    }

    public String getSlot() {
        return slot;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDate(Date date) {
        this.date = date;
    }


}
