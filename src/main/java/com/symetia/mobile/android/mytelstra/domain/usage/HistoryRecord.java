/*
 * Holds one usage history entry as mapped by Gson from the JSON keys named in each
 * @SerializedName, and turns it into display text. The record type chosen in getDescription
 * decides which of the string fields make up the line shown for the entry, while the getters hand
 * back the raw strings unchanged.
 */
package com.symetia.mobile.android.mytelstra.domain.usage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import support.outline.core.util.StringBuilderUtils;

public class HistoryRecord implements Serializable {
    private static final long serialVersionUID = 201702131128l;
    @SerializedName("recordType")
    private RecordType recordType;
    @SerializedName("date")
    private String date;
    @SerializedName("amount")
    private String amount;
    @SerializedName("rechargeType")
    private String rechargeType;
    @SerializedName("rechargeChannel")
    private String rechargeChannel;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("eventType")
    private String eventType;
    @SerializedName("adjustmentReason")
    private String adjustmentReason;
    @SerializedName("calledNumber")
    private String calledNumber;

    public String getAmount() {
        return amount;
    }

    /**
     * Prefixes the stored amount as it is, so an amount of 12.50 gives $12.50; no rounding or
     * formatting is applied.
     */
    public String getAmountWithDollarSign() {
        return StringBuilderUtils.builderOf("$").append(amount).toString();
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        String description = "";
        // Calls and messages join event type and number, so an event type of SMS with no number
        // gives "SMS: "; the empty default is returned only for a record type that has no case
        // here.
        switch (recordType) {
            case CALLS:
            case MESSAGES:
                description = eventType + ": " + (calledNumber != null ? calledNumber : "");
                break;

            case DATA:
                description = eventType;
                break;

            case RECHARGE:
                description = adjustmentReason;
                break;
        }

        return description;
    }

    public String getEventType() {
        return eventType;
    }

    public String getQuantity() {
        return quantity;
    }

    public RecordType getRecordType() {
        return recordType;
    }

    public enum RecordType {

        RECHARGE,

        CALLS,

        MESSAGES,

        DATA
    }
}
